/*
 * Builds a form screen bound to RegisterViewModel with a phone row, a code block and an optional
 * agreement section, and animates it around the soft keyboard. createContentView wires two click
 * targets that close the activity, one checkbox that unmasks the password and another that resizes
 * the code block and reveals the agreement views. After onActivityCreated registers the fragment
 * with a KeyboardHeightObserver, a shown keyboard lifts the code block, shrinks and raises the
 * clear-code icon and collapses the phone row's top margin; a hidden keyboard runs the reverse.
 * Both callbacks read the binding field, so createContentView must have run first.
 */
package com.galrodor.pelbefen.biz.account;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.binding.FragmentRegisterBinding;
import com.galrodor.pelbefen.ui.keyboard.KeyboardHeightObserver;
import com.galrodor.pelbefen.util.ResourceUtils;

public class RegisterFragment extends BaseFragment<RegisterViewModel> implements View.OnClickListener, KeyboardHeightObserver.KeyboardListener {
    private static final float HALF_ALPHA = 0.5f;
    private FragmentRegisterBinding binding;
    /**
     * Clear-code icon scale while the keyboard is up; it animates from 1 down to this and back.
     */
    private static final float HALF_SCALE = 0.5f;
    /**
     * Length in milliseconds of both keyboard animations.
     */
    private static final int ANIMATION_DURATION = 500;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            View root = getActivity().findViewById(android.R.id.content);
            KeyboardHeightObserver keyboardHeightObserver = new KeyboardHeightObserver(root);
            keyboardHeightObserver.addListener(this);
        }
    }

    @Override
    public View createContentView() {
        binding = FragmentRegisterBinding.inflate(LayoutInflater.from(getActivity()));
        binding.setViewModel(viewModel);
        // The clear-phone icon and the login text share onClick, so tapping either one finishes
        // the activity.
        binding.clearPhoneIcon.setOnClickListener(this);
        binding.loginText.setOnClickListener(this);
        // protocolCheckBox controls password masking here; the caret is saved before and restored
        // after the swap so it stays put.
        binding.protocolCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int selectionPosition = binding.passwordEdit.getSelectionStart();
            if (isChecked) {
                binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            } else {
                binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            }
            binding.passwordEdit.setSelection(selectionPosition);
        });

        // Checked sets codeLayout to 353dp and shows the agreement block and divider; unchecked
        // sets it to 305dp and hides both, and GONE frees the space they took.
        binding.agreementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.codeLayout.getLayoutParams().height=ResourceUtils.getDimensionPixels(isChecked ? R.dimen.dp_353 : R.dimen.dp_305);
            binding.agreementLayout.setVisibility(isChecked?View.VISIBLE:View.GONE);
            binding.divider.setVisibility(isChecked?View.VISIBLE:View.GONE);
        });
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyStyle(1);
        setHeaderVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Runs for every view registered with this listener, since the clicked view's id is not
        // checked.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // Lifts codeLayout 135dp while the clear-code icon halves in size about its top centre and
        // rises 85dp.
        ObjectAnimator animatorCode = ObjectAnimator.ofFloat(binding.codeLayout, "translationY",
                0.0F, -ResourceUtils.getDimensionPixels(R.dimen.dp_135));
        binding.clearCodeIcon.setPivotY(0.0f);
        binding.clearCodeIcon.setPivotX(binding.clearCodeIcon.getWidth() / 2);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(binding.clearCodeIcon, "scaleX", 1.0f, HALF_SCALE);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.clearCodeIcon, "scaleY", 1.0f, HALF_SCALE);
        ObjectAnimator clearCodeTranslation = ObjectAnimator.ofFloat(binding.clearCodeIcon, "translationY",
                0.0F, -ResourceUtils.getDimensionPixels(R.dimen.dp_85));

        AnimatorSet animatorSet = new AnimatorSet();
        // All four animators start together and share the duration and the interpolator set below.
        animatorSet.play(clearCodeTranslation)
                .with(animatorX)
                .with(animatorY)
                .with(animatorCode);
        animatorSet.setDuration(ANIMATION_DURATION);
        // Full margin in pixels, read once so each frame only has to scale it.
        final int topMargin = ResourceUtils.getDimensionPixels(R.dimen.dp_38);
        // Shrinks the phone row's top margin in step with the animation
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // getInterpolation runs on every animation frame with the elapsed fraction; the
                // eased value v drives the margin, e.g. if 38dp is 114px, v = 0.5 gives 57px and v
                // = 1 gives 0.
                float v = super.getInterpolation(input);
                // The cast requires phoneLayout's parent to be a LinearLayout, and setLayoutParams
                // is needed for the changed margin to take effect.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.phoneLayout.getLayoutParams();
                layoutParams.topMargin = (int) ((1.0f - v) * topMargin);
                binding.phoneLayout.setLayoutParams(layoutParams);
                return v;
            }
        });
        animatorSet.start();
    }

    @Override
    public void onKeyboardHidden() {
        // Animates from the code block's current translation back to zero, so any position it
        // reached is undone.
        ObjectAnimator animatorCode = ObjectAnimator.ofFloat(binding.codeLayout, "translationY",
                binding.codeLayout.getTranslationY(), 0.0F);
        binding.clearCodeIcon.setPivotY(0.0f);
        binding.clearCodeIcon.setPivotX(binding.clearCodeIcon.getWidth() / 2);
        if (binding.agreementLayout.getVisibility() == View.GONE) {
        }
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(binding.clearCodeIcon, "scaleX", HALF_SCALE, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.clearCodeIcon, "scaleY", HALF_SCALE, 1.0f);
        ObjectAnimator clearCodeTranslation = ObjectAnimator.ofFloat(binding.clearCodeIcon, "translationY",
                binding.clearCodeIcon.getTranslationY(), 0.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(clearCodeTranslation)
                .with(animatorCode)
                .with(animatorX)
                .with(animatorY);
        animatorSet.setDuration(ANIMATION_DURATION);
        final int topMargin = ResourceUtils.getDimensionPixels(R.dimen.dp_38);
        // Restores the phone row's top margin in step with the animation
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator() {
            @Override
            public float getInterpolation(float input) {
                float v = super.getInterpolation(input);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.phoneLayout.getLayoutParams();
                // The margin grows as v rises: 0 at the start, half at v = 0.5 and the full 38dp
                // at the end, mirroring the shown case.
                layoutParams.topMargin = (int) (v * topMargin);
                binding.phoneLayout.setLayoutParams(layoutParams);
                return v;
            }
        });
        animatorSet.start();
    }
}
