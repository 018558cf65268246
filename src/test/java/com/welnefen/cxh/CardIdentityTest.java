/*
 * Drives the card and identity screens through the session store's routes and real clicks. Each
 * test signs in a different mobile, so server-side state such as an added card or a finished
 * verification never leaks between tests. open runs a route and builds the activity it started,
 * form waits for the server's data, and pass submits valid values and waits for the verification
 * fragment. The ID-card test walks one verification through a denied permission, a refused upload,
 * a failed order and success, then checks that a new screen is refused.
 */
package com.welnefen.cxh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welnefen.cxh.device.QrScannerStandIn;
import com.welnefen.cxh.ui.AddCardActivity;
import com.welnefen.cxh.ui.FaceOcrFragment;
import com.welnefen.cxh.ui.IdentityActivity;
import com.welnefen.cxh.ui.IdentityFormFragment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Adding a scanned card, the identity form, ID-card and face verification against the server. */
public class CardIdentityTest extends AppTestBase {
    /**
     * An 18-character ID number the form accepts; the form test's 14-character variant is
     * rejected.
     */
    private static final String ID = "110101199003070011";

    /** Runs a route of the session store and builds the screen it starts. */
    private static <T extends Activity> T open(Class<T> screen, Runnable route) {
        // The route starts its screen from the application, so the intent is taken from the
        // application's shadow.
        route.run();
        // setup drives the activity to resumed, so its views and presenter exist when this
        // returns.
        return Robolectric.buildActivity(screen, shadowOf(app()).getNextStartedActivity()).setup().get();
    }

    private static void fill(Activity activity, String name, String id, String mobile) {
        ((EditText) activity.findViewById(R.id.identity_name)).setText(name);
        ((EditText) activity.findViewById(R.id.identity_id_number)).setText(id);
        ((EditText) activity.findViewById(R.id.identity_mobile)).setText(mobile);
        // Submit is clicked right after filling, so each call validates exactly these three
        // values.
        activity.findViewById(R.id.identity_submit).performClick();
    }

    /** Opens the identity screen once it shows the server's info (the user's mobile). */
    private static IdentityActivity form(String mobile) {
        IdentityActivity activity = open(IdentityActivity.class, () -> app().sessionStore.openOcrUpdate(app()));
        TextView mobileInput = activity.findViewById(R.id.identity_mobile);
        // The form is ready once the mobile field shows the signed-in number sent by the server.
        await(() -> mobile.contentEquals(mobileInput.getText()));
        return activity;
    }

    /** Passes the form; the verification screen replaces it and shows the server's view info. */
    private static IdentityActivity pass(IdentityActivity activity, String mobile) {
        fill(activity, "张三", ID, mobile);
        // The info view belongs to the verification fragment, so finding it shows the form was
        // replaced; the text prefix waits for the server's view info.
        await(() -> activity.findViewById(R.id.faceocr_info) != null
                && ((TextView) activity.findViewById(R.id.faceocr_info)).getText().toString().startsWith("实名认证"));
        return activity;
    }

    private static void clickAndAwait(View button, TextView status, String text) {
        button.performClick();
        // contentEquals compares the CharSequence directly, so styled text still matches.
        await(() -> text.contentEquals(status.getText()));
    }

    @Test
    public void aScannedCardIsAddedOnceAndAnEmptyScanSendsNothing() {
        signIn("13800007001");
        AddCardActivity activity = open(AddCardActivity.class, () -> app().sessionStore.openScan(app()));
        TextView result = activity.findViewById(R.id.card_result);
        View scan = activity.findViewById(R.id.card_scan);
        // setNextScan sets the code the next scan returns.
        QrScannerStandIn.setNextScan("6222020000000001");
        clickAndAwait(scan, result, "卡片已添加");
        QrScannerStandIn.setNextScan("6222020000000001");
        // Scanning the same code again is answered with a toast that the card exists, and the
        // result text is left empty.
        scan.performClick();
        await(() -> "该卡片已添加".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", result.getText().toString());

        // The last /app/card headers are kept by identity to prove later that no request went out.
        Map<String, String> lastRequest = server.lastHeaders("/app/card");
        // No next scan was set this time, so the empty scan is rejected locally with the same
        // message in a toast and in the result view.
        scan.performClick();
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
        assertEquals("无效的二维码", result.getText().toString());
        // settle gives any stray request time to reach the server before the check.
        settle();
        assertSame(lastRequest, server.lastHeaders("/app/card"));
    }

    @Test
    public void theFormShowsTheServersInfoAndChecksEachField() {
        signIn("13800007002");
        IdentityActivity activity = form("13800007002");
        // The name field starts empty even though the server's info fills the mobile.
        assertEquals("", ((TextView) activity.findViewById(R.id.identity_name)).getText().toString());
        // Each row is name, ID, mobile and expected toast: an empty name, a Latin name, a
        // 14-character ID and a 10-digit mobile are each rejected in turn.
        String[][] cases = {
                {"", ID, "13800007002", "请输入正确的本人真实姓名"},
                {"Tom", ID, "13800007002", "请输入正确的本人真实姓名"},
                {"张三", "11010119900307", "13800007002", "请输入正确的本人身份证号"},
                {"张三", ID, "2380000700", "手机号码失效，请检查"}};
        for (String[] c : cases) {
            fill(activity, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // The form is still the container's fragment, since no case passed.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof IdentityFormFragment);
        pass(activity, "13800007002");
    }

    @Test
    public void idCardVerificationDeniedRefusedRetriedAcceptedThenRejected() {
        signIn("13800007003");
        IdentityActivity activity = pass(form("13800007003"), "13800007003");
        TextView status = activity.findViewById(R.id.faceocr_status);
        View idCard = activity.findViewById(R.id.faceocr_id_card);
        ShadowActivity shadow = shadowOf(activity);

        // The click asks for the camera permission; its request code is read from the shadow so
        // the test can answer it.
        idCard.performClick();
        await(() -> shadow.getLastRequestedPermission() != null);
        // Answering DENIED sets a status on the screen and toasts the app's
        // permission_camera_denied string.
        activity.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        await(() -> "身份识别需要开启照相机权限！".contentEquals(status.getText()));
        assertEquals(activity.getString(R.string.permission_camera_denied), ShadowToast.getTextOfLatestToast());

        // the kept order goes to the upload, which the server refuses: the order is dropped
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // HTTP 200 with body code 1 is a refusal inside the response, not a transport error, and
        // its message is toasted.
        server.failNext("/app/ocr/upload", 200, "1", "缺少backPhoto");
        clickAndAwait(idCard, status, "身份证认证失败");
        assertEquals("缺少backPhoto", ShadowToast.getTextOfLatestToast());
        // so the next try asks for a new order
        server.failNext("/app/ocr/idcard/create", 500, "500", "服务器错误");
        // The 500 on order creation leaves the server's message as the status, and the click after
        // it succeeds.
        clickAndAwait(idCard, status, "服务器错误");
        clickAndAwait(idCard, status, "身份证认证成功");
        // done: a new screen's order is refused (407401)
        IdentityActivity again = pass(form("13800007003"), "13800007003");
        clickAndAwait(again.findViewById(R.id.faceocr_id_card), again.findViewById(R.id.faceocr_status), "您已完成身份认证");
    }

    @Test
    public void aFaceVerificationTheServerAcceptsClosesTheScreen() {
        signIn("13800007004");
        IdentityActivity activity = pass(form("13800007004"), "13800007004");
        FaceOcrFragment screen = (FaceOcrFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Granting the camera up front lets the face click go straight to the order and upload.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.faceocr_face).performClick();
        // Success finishes the activity, and that finish is the only signal the test waits for.
        await(activity::isFinishing);
        // isBusy returning false after finishing shows the busy flag is released on success.
        assertTrue(!screen.isBusy());
        // A second attempt by the same user gets the server's completed status instead of a new
        // verification.
        IdentityActivity again = pass(form("13800007004"), "13800007004");
        clickAndAwait(again.findViewById(R.id.faceocr_face), again.findViewById(R.id.faceocr_status), "您已完成活体认证");
    }
}
