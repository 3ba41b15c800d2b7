/*
 * Opens the red-packet picker the way the lend screen does: ActivityUtil.openCouponList gets two
 * valid gift packets of 50 and 10 and an amount of 1500. With 1% of 1500 being 15, the 50 packet
 * is refused with a toast, and confirm does nothing while nothing is picked. The 10 packet fits,
 * and confirming finishes with RESULT_OK, carrying its position and the coupon itself.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galrodor.databeans.Coupon;
import com.galrodor.pelbefen.CardVolume;
import com.galrodor.pelbefen.R;
import com.galrodor.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The lend screen's red packet picker: a packet above 1% of the amount is refused, confirming with none picked
 * is refused, a fitting one goes back with its position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CardVolumeTest {

    @Test
    public void pickAFittingRedPacket() {
        ArrayList<Coupon> coupons = new ArrayList<>();
        coupons.add(packet(50));
        coupons.add(packet(10));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent openCouponList starts is taken from the caller's shadow and used to build the
        // picker, so the picker gets exactly those extras.
        ActivityUtil.openCouponList(caller, coupons, -1, 1500);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CardVolume activity = Robolectric.buildActivity(CardVolume.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_red_packed);
        assertEquals(2, list.getCount());

        // Position 0 holds the 50 packet, above the limit of 15 for an amount of 1500, so the
        // click is refused and nothing is picked.
        shadowOf(list).performItemClick(0);
        assertEquals("亲您的投资金额不够使用该红包哦!", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.right_confirm).performClick();
        assertFalse(activity.isFinishing());

        shadowOf(list).performItemClick(1);
        activity.findViewById(R.id.right_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The default of -3 differs from every position and from the -1 passed in, so a missing
        // extra fails the check.
        assertEquals(1, result.getIntExtra("check_postion", -3));
        assertEquals(10, ((Coupon) result.getSerializableExtra("check_postion_bean")).getBonusAmount(), 0);
    }

    /**
     * Builds a valid gift-type coupon with only the amount set; all other fields keep their
     * defaults.
     */
    private static Coupon packet(double amount) {
        Coupon coupon = new Coupon();
        coupon.setBonusType(Coupon.COUPON_TYPE_BONUS_GIFT);
        coupon.setBonusStatus(Coupon.COUPON_STATUS_VALID);
        coupon.setBonusAmount(amount);
        return coupon;
    }
}
