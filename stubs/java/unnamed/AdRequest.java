// Stand-in for AdMob's AdRequest.
package unnamed;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
