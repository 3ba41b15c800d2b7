/*
 * Runs the old picture upload screen against the stub backend from start to end. A new user
 * publishes a borrowing request through the API, two JPEGs are written, and the upload screen is
 * opened on that request's id. The pick helper opens the picker from the screen, ticks rows and
 * hands the picker's result back: first with nothing ticked, then with both rows. After the upload
 * closes the screen, a second screen built from the same intent must load the two pictures again,
 * which proves the server kept them.
 */
package com.galrodor.pelbefen.old;

import static com.galrodor.pelbefen.testing.OldScreens.click;
import static com.galrodor.pelbefen.testing.OldScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;

import com.galrodor.app.ApiRequests;
import com.galrodor.databeans.BusinessProject;
import com.galrodor.net.ResponseListener;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.UpLoadInfoPicActivity;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;
import com.galrodor.util.JsonUtil;
import com.wq.photo.MediaChoseActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** The pictures of a borrowing request, picked in the photo picker, uploaded and kept by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProjectPicturesTest {

    @Test
    public void uploadPictures() throws Exception {
        // The user must exist on the stub server before logging in, and login must come before
        // submitRequest, because the request is published for whoever is logged in.
        Backend.server().addUser("13700000051", "abc123", 1);
        OldScreens.login("13700000051", "abc123");
        int projectId = submitRequest();
        // Two 60 by 40 JPEGs at quality 80 go into the public pictures directory; the ticks on
        // rows 0 and 1 below rely on these files being there, and mkdirs creates the directory if
        // it is missing.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }
        // The same intent, with "cur_project" set to the id from submitRequest, is reused for the
        // second screen, so both screens show the same request.
        Intent start = new Intent().putExtra("cur_project", projectId);
        UpLoadInfoPicActivity screen = Robolectric.buildActivity(UpLoadInfoPicActivity.class, start).setup().get();
        GridView grid = screen.findViewById(R.id.activity_custom_gridview);

        // An empty rows array still makes the full round trip, so the screen gets the picker's
        // answer with nothing chosen and shows a toast instead of filling the grid.
        pick(screen);                       // nothing ticked in the picker
        assertEquals("没有选择任何新图片", toast());
        pick(screen, 0, 1);
        // The grid fills after the result is handled, so await polls until both pictures are
        // shown.
        Backend.await("the pictures shown", () -> grid.getCount() == 2);
        click(screen, R.id.tv_btn_to_commit_upload);
        // Both the toast and the finishing screen are required; checking only one could pass
        // before the upload's reply arrives.
        Backend.await("the upload", () -> "上传成功".equals(toast()) && screen.isFinishing());

        // A freshly built screen starts with an empty grid, so a count of 2 can only come from
        // pictures loaded back from the server.
        UpLoadInfoPicActivity again = Robolectric.buildActivity(UpLoadInfoPicActivity.class, start).setup().get();
        GridView kept = again.findViewById(R.id.activity_custom_gridview);
        Backend.await("the kept pictures", () -> kept.getCount() == 2);
    }

    /** Ticks the rows in the picker the screen opens and hands its answer back. */
    private static void pick(UpLoadInfoPicActivity screen, int... rows) {
        // The screen starts the picker for a result, and getNextStartedActivityForResult removes
        // that request from Robolectric's record, so each pick call uses up exactly one.
        click(screen, R.id.common_tv_more_functions);
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        MediaChoseActivity picker = Robolectric.buildActivity(MediaChoseActivity.class, intent).setup().get();
        // The list is found by position because the layout has no id for it; the confirm control
        // is its sibling at index 1.
        ListView list = findList(picker);
        for (int row : rows) {
            list.setItemChecked(row, true);
        }
        ((android.view.ViewGroup) list.getParent()).getChildAt(1).performClick();
        // Robolectric does not return results by itself, so the picker's result code and data are
        // passed to the screen's onActivityResult with the intent that started it.
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static ListView findList(Activity picker) {
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Layout rule this depends on: child 0 of the content view is a group whose child 0 is the
        // list.
        return (ListView) root.getChildAt(0);
    }

    /** A borrowing request of the logged-in user, published through the old API; its id. */
    private static int submitRequest() throws Exception {
        // A 20000 request at rate 10 over 3 months; the amount is at or above the 100 minimum that
        // the publish screen enforces.
        BusinessProject project = new BusinessProject();
        project.setProjectMoney(20000);
        project.setRateOfMoney(10);
        project.setAmountUse("装修");
        project.setProductDesc("厨房和卫生间翻新");
        project.setBorrowMonth(3);
        // A one-element array, because the anonymous listener may only capture effectively final
        // variables but must still pass its reply out.
        final JSONObject[] reply = new JSONObject[1];
        ApiRequests.submitProject(project, new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                reply[0] = response;
            }
        });
        // onSuccess runs later on the request's own path, so await until the reply is stored.
        Backend.await("the request published", () -> reply[0] != null);
        // The reply is turned into a server result, its data is parsed as a BusinessProject, and
        // the product id is returned; that id is the "cur_project" value used above.
        return JsonUtil.parseObject(JsonUtil.toServerResult(reply[0]).data, BusinessProject.class).getProductId();
    }
}
