/*
 * Publishes a borrowing request through the old publish screen and follows it to its detail and to
 * the records list. The amount rule is checked first, then one picture is attached through the
 * picker and the request is submitted. Robolectric does not start activities on its own, so each
 * next screen is built from the intent that the previous one recorded, in the order the app would
 * open them. The records screen must then list this request, and only this one, on the tab for
 * requests under review.
 */
package com.galrodor.pelbefen.old;

import static com.galrodor.pelbefen.testing.OldScreens.click;
import static com.galrodor.pelbefen.testing.OldScreens.toast;
import static com.galrodor.pelbefen.testing.OldScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrodor.pelbefen.FundRaisingDetail;
import com.galrodor.pelbefen.FundRaisingRecordActivity;
import com.galrodor.pelbefen.PublishFundraises;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.UpLoadInfoPicActivity;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;
import com.wq.photo.MediaChoseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** Publish a borrowing request with a picture, see its detail and find it among the records being checked. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PublishFundraisingTest {

    @Test
    public void publishARequest() throws Exception {
        Backend.server().addUser("13700000071", "abc123", 1);
        OldScreens.login("13700000071", "abc123");
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // One JPEG, so the picker has a single row to tick.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "kitchen.jpg"))) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // "borrow_type" is what the detail screen later shows as the project type.
        PublishFundraises publish = Robolectric.buildActivity(PublishFundraises.class,
                new Intent().putExtra("borrow_type", "装修")).setup().get();
        // 50 is under the 100 minimum, so the first submit stops at the toast; the remaining
        // fields are filled only after this check.
        type(publish, R.id.edt_borrow_money, "50");           // under 100 yuan
        click(publish, R.id.common_tv_more_functions);
        assertEquals("抱歉,筹款金额必须为100元以上,请重新输入", toast());

        type(publish, R.id.edt_borrow_money, "20000");
        type(publish, R.id.edt_year_ratio, "10");
        type(publish, R.id.et_extra_description, "厨房和卫生间翻新");
        // Child 0 of the grid is the cell group, and its child 0 opens the picker when clicked.
        ViewGroup grid = publish.findViewById(R.id.custom_gridview);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        MediaChoseActivity picker = Robolectric.buildActivity(MediaChoseActivity.class, pick).setup().get();
        // Same picker layout as in the upload test: child 0 of the root is the list, child 1 is
        // the confirm control.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(0)).setItemChecked(0, true);
        root.getChildAt(1).performClick();
        // The picker's result is passed back by hand, as the system would do when the picker
        // closes.
        shadowOf(publish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // After the result is handled, the first cell holds three children and its child 1 becomes
        // clickable; await, because the grid updates after the picture loads.
        Backend.await("the picture", () -> ((ViewGroup) grid.getChildAt(0)).getChildCount() == 3
                && ((ViewGroup) grid.getChildAt(0)).getChildAt(1).isClickable());

        // The same header button that gave the minimum toast now submits the filled form.
        click(publish, R.id.common_tv_more_functions);
        Backend.await("the request", () -> "提交成功".equals(toast()) && publish.isFinishing());
        // The finishing publish screen has started the detail screen, and its intent carries the
        // new request.
        Intent next = shadowOf(publish).getNextStartedActivity();
        FundRaisingDetail detail = Robolectric.buildActivity(FundRaisingDetail.class, next).setup().get();
        TextView state = detail.findViewById(R.id.tv_cur_project_state);
        // The state text appears only after the detail loads from the server; a new request is
        // still under review.
        Backend.await("the request's detail", () -> "审核中".equals(state.getText().toString()));
        assertEquals("装修", ((TextView) detail.findViewById(R.id.tv_project_type_desc)).getText().toString());
        click(detail, R.id.tv_btn_to_upload_project_material);
        // Only the started intent is checked; the upload screen is not built here.
        assertEquals(UpLoadInfoPicActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // productStatus "3" must open the pager on page 1, the tab for requests under review.
        FundRaisingRecordActivity records = Robolectric.buildActivity(FundRaisingRecordActivity.class,
                new Intent().putExtra("productStatus", "3")).setup().get();
        ViewPager pager = records.findViewById(R.id.activity_fundraising_record_pager);
        assertEquals(1, pager.getCurrentItem());
        // The list exists only once the page's fragment has a view, and headers or footers wrap
        // the adapter in a HeaderViewListAdapter, so it is unwrapped to count real rows; exactly
        // one is expected.
        Backend.await("the record being checked", () -> {
            ListView list = pager.findViewById(R.id.lv_investment_records);
            android.widget.ListAdapter adapter = list == null ? null : list.getAdapter();
            if (adapter instanceof android.widget.HeaderViewListAdapter) {
                adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            return adapter != null && adapter.getCount() == 1;
        });
    }
}
