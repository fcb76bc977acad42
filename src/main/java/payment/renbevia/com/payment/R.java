package payment.renbevia.com.payment;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820673;
        public static final int try_again = 2131822335;

        private string() {
        }
    }
}
