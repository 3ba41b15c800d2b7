/*
 * Edits three parts of a logged-in user's profile on the old screens: nick name, work and contact
 * address. It then opens the personal settings screen and checks that all three come back from the
 * stub. Each edit screen first gets input it refuses with a toast, then valid input, and the test
 * waits until the screen finishes after saving. The profile is opened last because it reads what
 * the earlier saves left on the stub.
 */
package com.galrodor.pelbefen.old;

import static com.galrodor.pelbefen.testing.OldScreens.click;
import static com.galrodor.pelbefen.testing.OldScreens.toast;
import static com.galrodor.pelbefen.testing.OldScreens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.galrodor.pelbefen.CompanyActivtiy;
import com.galrodor.pelbefen.ContactPlaceActivity;
import com.galrodor.pelbefen.NickNameActivity;
import com.galrodor.pelbefen.PersonalSettingActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Nick name, work and contact address are saved (each after one refused input) and come back on the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfileTest {

    @Test
    public void editsComeBackOnTheProfile() {
        Backend.server().addUser("13911160001", "pass1234", 1);
        OldScreens.login("13911160001", "pass1234");

        // The current name arrives as def_nick_name, as the screen expects.
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class,
                new Intent().putExtra("def_nick_name", "旧名字")).setup().get();
        type(nick, R.id.activity_nickname_clearedit, "ab");
        click(nick, R.id.common_tv_more_functions);
        // The refusal is checked without waiting, so it happens before any request.
        assertEquals("您好，昵称长度在2-10位", toast());
        type(nick, R.id.activity_nickname_clearedit, "小明同学");
        click(nick, R.id.common_tv_more_functions);
        Backend.await("nick name saved", nick::isFinishing);

        CompanyActivtiy company = Robolectric.buildActivity(CompanyActivtiy.class).setup().get();
        AutoCompleteTextView name = company.findViewById(R.id.activity_company_company_actv);
        // Waits until the stub's four company suggestions have loaded before anything is typed.
        Backend.await("companies", () -> name.getAdapter() != null && name.getAdapter().getCount() == 4);
        type(company, R.id.activity_company_place_actv, "四川 成都");
        type(company, R.id.activity_company_company_actv, "成都天府软件有限公司");
        click(company, R.id.common_tv_more_functions);
        // The position is still empty, so the save is refused with this toast.
        assertEquals("职位不能为空", toast());
        type(company, R.id.activity_company_position_et, "工程师");
        // The entry time is typed straight into its field as a date string.
        type(company, R.id.activity_company_entrytime_tv, "2015-03-29");
        click(company, R.id.common_tv_more_functions);
        Backend.await("work saved", company::isFinishing);

        ContactPlaceActivity place = Robolectric.buildActivity(ContactPlaceActivity.class).setup().get();
        type(place, R.id.activity_contact_place, "四川 成都");
        click(place, R.id.right_confirm);
        // The area alone is not enough; an empty detail address is refused.
        assertEquals("详细地址不能为空", toast());
        type(place, R.id.activity_contact_detail_place_et, "高新区天府大道1号");
        click(place, R.id.right_confirm);
        Backend.await("address saved", place::isFinishing);

        Activity profile = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        // The contact place shows the area and the detail address joined by a space, for example
        // 四川 成都 followed by 高新区天府大道1号.
        Backend.await("profile from the stub", () -> "四川 成都 高新区天府大道1号".equals(text(profile, R.id.activity_personsetting_contact_place)));
        assertEquals("小明同学", text(profile, R.id.activity_personsetting_nickname));
        assertEquals("成都天府软件有限公司", text(profile, R.id.activity_personsetting_company));
    }

    /**
     * Reads a view's text; the cast fails if the id names something other than a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
