/*
 * Shows borrowing requirement information as a bound list with a header that is rebuilt from the
 * view model. createContentView inflates the fragment binding, wires the view model into it and
 * adds a decoration that reserves a thin gap under every row and paints an inset grey line in that
 * gap. Once the activity exists, each change to poolLoanLiveData inflates a fresh header binding
 * and installs its root through the fragment binding. That callback writes through the binding
 * field, which only createContentView assigns.
 */
package com.galrodor.pelbefen.biz.invest;

import android.databinding.Observable;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.binding.FragmentBorrowingRequirementInfoBinding;
import com.galrodor.pelbefen.binding.HeaderBorrowingRequirementInfoBinding;
import com.galrodor.pelbefen.util.ActivityStack;
import com.galrodor.pelbefen.util.ResourceUtils;

public class BorrowingRequirementFragment extends BaseFragment<BorrowingRequirementInfoViewModel> {

    private FragmentBorrowingRequirementInfoBinding binding;

    public static BorrowingRequirementFragment newInstance() {
        BorrowingRequirementFragment fragment = new BorrowingRequirementFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs on every property change, so each change builds a new header view instead of
        // updating the previous one.
        viewModel.poolLoanLiveData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                HeaderBorrowingRequirementInfoBinding b = HeaderBorrowingRequirementInfoBinding.inflate(LayoutInflater.from(ActivityStack.getContext()));
                b.setViewModel(viewModel);
                binding.setContentView(b.getRoot());
            }
        });
    }

    @Override
    public View createContentView() {
        binding = FragmentBorrowingRequirementInfoBinding.inflate(LayoutInflater.from(ActivityStack.getContext()));
        binding.setViewModel(viewModel);
        // 离散控件的分隔线
        ColorDrawable dividerDrawable = new ColorDrawable();
        dividerDrawable.setColor(ResourceUtils.getColor2(R.color.C_EA_EA_EA));
        int dividerHeight = ResourceUtils.getDimensionPixels(R.dimen.dp_0_5); // 分隔线的粗细
        int dividerInset = ResourceUtils.getDimensionPixels(R.dimen.dp_17); // 分隔线的两举例左右边界的距离（inset）
        // The offsets and the drawing work as a pair: getItemOffsets adds dividerHeight below
        // every row, and onDraw paints the line into that reserved strip.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            //分隔线绘制
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                Rect bounds = new Rect();
                // 绘制非最后一项的分割线
                for (int index = 0, count = parent.getChildCount(); index < count - 1; ++index) {
                    View child = parent.getChildAt(index);
                    // 头部不画分割线
                    if (parent.getChildAdapterPosition(child) == 0) {
                        continue;
                    }
                    parent.getDecoratedBoundsWithMargins(child, bounds);
                    int bottom = bounds.bottom;
                    // The line fills the bottom dividerHeight pixels of the decorated bounds,
                    // which is the strip reserved below the row; for example, a row whose bounds
                    // end at 300px with a 1px height gets a line from 299 to 300, inset by
                    // dividerInset on both sides.
                    int top = bottom - dividerHeight;
                    dividerDrawable.setBounds(dividerInset, top, parent.getRight() - dividerInset, bottom);
                    dividerDrawable.draw(c);
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = dividerHeight;
            }
        });
        return binding.getRoot();
    }
}
