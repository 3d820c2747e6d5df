/*
 * Click handler that opens a fixed link through the UriHandler: variant 0 opens PRIVACY_POLICY_URL
 * and every other variant opens SUPPORT_URL.
 */
package app.cv.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLinkAction implements Function0 {
    public final int variant;
    public final androidx.compose.ui.platform.UriHandler uriHandler;

    public OpenLinkAction(androidx.compose.ui.platform.UriHandler uriHandler, int variant) {
        this.variant = variant;
        this.uriHandler = uriHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                uriHandler.openUri(AppThemeKt.PRIVACY_POLICY_URL);
                return Unit.INSTANCE;
            // Any variant other than 0, including negative ones, falls through to here.
            default:
                uriHandler.openUri(AppThemeKt.SUPPORT_URL);
                return Unit.INSTANCE;
        }
    }
}
