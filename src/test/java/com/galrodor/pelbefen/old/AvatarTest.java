/*
 * Checks that the profile screen's head-picture row and the image viewer's camera path both upload
 * a picture that becomes the logged-in user's avatar on the stub. The test plays the system picker
 * and camera itself: it catches the intent each screen starts for a result, writes a real JPEG
 * where the result says it is, and feeds the result back. The first upload's attachment id must be
 * the same in CubeApp's current user and in the stub's profile. The camera upload must raise that
 * id by one and serve back exactly the photo's bytes.
 */
package com.galrodor.pelbefen.old;

import static com.galrodor.pelbefen.testing.OldScreens.click;
import static com.galrodor.pelbefen.testing.OldScreens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.galrodor.app.CubeApp;
import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.app.UserApi;
import com.galrodor.databeans.User;
import com.galrodor.net.ResponseListener;
import com.galrodor.pelbefen.ImageShowActivity;
import com.galrodor.pelbefen.PersonalSettingActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;
import com.galrodor.util.JsonUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

/** A picked picture and a taken photo become the head image of the profile the stub returns. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AvatarTest {

    @Test
    public void pickedAndTakenPicturesBecomeTheAvatar() throws Exception {
        Backend.server().addUser("13911160002", "pass1234", 1);
        OldScreens.login("13911160002", "pass1234");

        PersonalSettingActivity setting = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        click(setting, R.id.activity_personnalsetting_headpic_rl);
        Intent picker = shadowOf(setting).getNextStartedActivityForResult().intent;
        // An OK result with an empty path list counts as no choice: a toast is shown and nothing
        // is uploaded.
        shadowOf(setting).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", new ArrayList<>()));
        assertEquals("没有选择任何图片", toast());
        // The picked file has to exist and decode, so picture writes a JPEG into the public
        // Pictures directory before its path is handed back.
        File picked = picture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.jpg"));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getAbsolutePath());
        shadowOf(setting).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        // The upload completes through a network reply, so the test waits for the success toast
        // before reading any ids.
        Backend.await("avatar saved", () -> "修改头像完成！".equals(toast()));
        // The id CubeApp kept after the upload must equal what user/info reports, so the local
        // user and the stub agree.
        int first = CubeApp.getInstance().getCurrentUser().getAttachmentID();
        assertEquals(first, profile().getAttachmentID());

        ImageShowActivity show = Robolectric.buildActivity(ImageShowActivity.class,
                new Intent().putExtra("takeImage", "takePic")).setup().get();
        // The camera intent names its output file through EXTRA_OUTPUT; the test writes the photo
        // at that path, then returns OK with no data.
        Intent camera = shadowOf(show).getNextStartedActivityForResult().intent;
        File photo = picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(show).receiveResult(camera, Activity.RESULT_OK, null);
        // The use button uploads the taken photo; the viewer finishing marks the upload as done.
        click(show, R.id.activity_imageshower_head_use);
        Backend.await("photo saved", show::isFinishing);
        User user = profile();
        // The second upload must get the next attachment id after the first.
        assertEquals(first + 1, user.getAttachmentID());
        // The show URL goes through getFullUrl before fetching, and the downloaded bytes must
        // equal the JPEG file byte for byte.
        try (InputStream in = new URL(ImageUrlBuilder.getFullUrl(user.getUserAttachment().getShowUrl())).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    /**
     * Creates the parent directories, then writes a blank 300 by 300 bitmap compressed as JPEG at
     * quality 80, overwriting any file already there.
     */
    private static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /** The logged-in user as the stub's user/info returns it. */
    private static User profile() throws Exception {
        // A one-element array lets the anonymous listener hand the reply back; only onSuccess is
        // overridden, so a failed call leaves it null and the await keeps waiting.
        final JSONObject[] reply = new JSONObject[1];
        UserApi.getUserInfo(new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                reply[0] = response;
            }
        });
        Backend.await("user/info", () -> reply[0] != null);
        // The reply is unwrapped with toServerResult and its data parsed into a User.
        return JsonUtil.parseObject(JsonUtil.toServerResult(reply[0]).data, User.class);
    }
}
