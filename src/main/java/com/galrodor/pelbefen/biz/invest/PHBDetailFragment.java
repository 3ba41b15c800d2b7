/*
 * Runs the PHB detail screen, which pairs a bound list with a header built from the view model's
 * detail. Once the activity exists it subscribes to the view model's signals. These show the login
 * and low-balance prompts, route needRealName to the shared account dialog, and hide the keyboard
 * on showAccountDialog. They also rebuild the header whenever detail changes and open an agreement
 * dialog for investCommand, whose confirm calls invest. createContentView inflates the binding and
 * adds a divider decoration. The header callback writes through the binding field, which only
 * createContentView assigns.
 */
package com.galrodor.pelbefen.biz.invest;

import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.binding.PHBDetailBinding;
import com.galrodor.pelbefen.binding.PHBDetailHeaderBinding;
import com.galrodor.pelbefen.biz.account.TopUpActivity;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.ui.dialog.AgreementDialog;
import com.galrodor.pelbefen.ui.dialog.AlertDialog;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.UserSession;

public class PHBDetailFragment extends BaseFragment<PHBDetailViewModel> {

    /**
     * Kept in a field so its own confirm callback can dismiss it; each investCommand event
     * replaces it.
     */
    private AgreementDialog dialog;
    /**
     * Assigned in createContentView and later read by the detail callback to install each rebuilt
     * header.
     */
    private PHBDetailBinding binding;


    public static PHBDetailFragment newInstance() {
        PHBDetailFragment fragment = new PHBDetailFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The emitted Boolean is not read; any emission shows the prompt.
        viewModel.needLogin.observeNonNull(this, aBoolean -> {
            if (getActivity() == null) return;
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.please_login_before_invest)
                    .setPositiveButton(R.string.login_or_regist, (dialog, which) -> UiHelper.openLogin())
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        });

        // The emitted value is handed on, together with the view model, to the shared account
        // dialog helper.
        viewModel.needRealName.observeNonNull(this, aBoolean -> UserSession.showAccountDialog(getActivity(), viewModel, aBoolean));

        viewModel.insufficientBalance.observeNonNull(this, aBoolean -> {
            if (getActivity() == null) return;
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.insufficient_account_balance_go_to_top_up)
                    .setPositiveButton(R.string.go_to_top_up, (dialog, which) -> startActivity(new Intent(getActivity(), TopUpActivity.class)))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        });

        // This handler only hides the soft keyboard; its parameter, named Boolean, is never read.
        viewModel.showAccountDialog.observeNonNull(this, Boolean -> {
            if (getActivity() == null) return;
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        });

        // Fires on every change to detail and each time inflates a new header binding and sets it
        // on the fragment binding; context is checked first because the inflater needs it.
        viewModel.detail.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int i) {
                if (context == null) return;
                PHBDetailHeaderBinding b = PHBDetailHeaderBinding.inflate(LayoutInflater.from(context));
                b.setViewModel(viewModel);
                binding.setView(b.getRoot());
            }
        });

        viewModel.investCommand.observeNonNull(this, command -> {
            if (getActivity() == null) return;
            // The dialog is kept in a field so its confirm callback can dismiss it. Confirming
            // invests the entered amount, which this command carries as its rate.
            dialog = new AgreementDialog(context, command, view -> {
                // The investment is started before the dialog closes, using the value read from
                // the command that opened this dialog.
                viewModel.invest(command.getRate());
                dialog.dismiss();
            });
            dialog.show();
        });
    }

    @Override
    public View createContentView() {
        binding = PHBDetailBinding.inflate(LayoutInflater.from(getContext()));
        // 离散控件的分隔线
        ColorDrawable dividerDrawable = new ColorDrawable();
        dividerDrawable.setColor(ResourceUtils.getColor2(R.color.C_EA_EA_EA));
        // This screen uses a 1dp line, thicker than the half-dp line on the requirement screen.
        int dividerHeight = ResourceUtils.getDimensionPixels(R.dimen.dp_1); // 分隔线的粗细
        int dividerInset = ResourceUtils.getDimensionPixels(R.dimen.dp_17); // 分隔线的两举例左右边界的距离（inset）
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            //分隔线绘制
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                Rect bounds = new Rect();
                // 从第二项开始绘制分割线
                for (int index = 1, count = parent.getChildCount(); index < count; ++index) {
                    View child = parent.getChildAt(index);
                    parent.getDecoratedBoundsWithMargins(child, bounds);
                    // Adding the rounded translationY keeps the line with the row while animations
                    // move it; for example, a bottom of 300 with translationY -20.4 gives 280, so
                    // a 1px line spans 279 to 280.
                    int bottom = bounds.bottom + Math.round(child.getTranslationY());
                    int top = bottom - dividerHeight;
                    dividerDrawable.setBounds(dividerInset, top, parent.getRight() - dividerInset, bottom);
                    dividerDrawable.draw(c);
                }
                // 绘制最后一项的分割线
                dividerDrawable.draw(c);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, header included, gets dividerHeight of extra space below it, even
                // where no line is drawn.
                outRect.bottom = dividerHeight;
            }
        });
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}
