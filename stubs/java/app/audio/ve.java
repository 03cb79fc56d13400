// Stand-in for the Google Mobile Ads SDK's ad client factory: no ad ever loads.
package app.audio;

public class ve {
}
