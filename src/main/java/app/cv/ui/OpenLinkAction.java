package app.cv.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLinkAction implements Function0 {
    public final int variant;
    public final u0.X_2 uriHandler;

    public OpenLinkAction(u0.X_2 uriHandler, int variant) {
        this.variant = variant;
        this.uriHandler = uriHandler;
    }

    @Override
    public final Object invoke() {
        // Variant 0 opens the privacy page; every other value opens the support page.
        switch (this.variant) {
            case 0:
                uriHandler.a("https://api.jobcheck.example/privacy");
                return Unit.INSTANCE;
            default:
                uriHandler.a("https://api.jobcheck.example/support");
                return Unit.INSTANCE;
        }
    }
}
