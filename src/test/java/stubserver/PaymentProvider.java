package stubserver;

import java.util.Map;

/**
 * Tests only: plays the payment provider, whose notice that a payment went through no start, setting or hook of the
 * backend stand-in can send (outside the tests, Alipay and WeChat payments stay unpaid).
 */
public final class PaymentProvider {
    private PaymentProvider() {
    }

    /** The provider's notice for this pending payment: the backend applies its effect (Wallet.complete). */
    public static Map<String, Object> paid(StubServer server, String outTradeNo) {
        synchronized (server.db) {
            return Wallet.complete(server.db, outTradeNo);
        }
    }
}
