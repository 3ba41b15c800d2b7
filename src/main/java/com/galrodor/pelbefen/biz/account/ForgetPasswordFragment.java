/*
 * Builds a password form screen bound to ForgetPasswordViewModel and animates its layout around
 * the soft keyboard. createContentView inflates the binding, wires a checkbox that toggles
 * password masking, and routes errorMessage onto the password input. onActivityCreated then
 * registers the fragment with a KeyboardHeightObserver, whose shown and hidden callbacks run
 * mirror-image animator sets over the logo, the input block and the bottom block. Those callbacks
 * read the binding field, so createContentView must have run before them.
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

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.binding.ForgetPasswordBinding;
import com.galrodor.pelbefen.ui.keyboard.KeyboardHeightObserver;
import com.galrodor.pelbefen.util.ResourceUtils;

public class ForgetPasswordFragment extends BaseFragment<ForgetPasswordViewModel> implements
        KeyboardHeightObserver.KeyboardListener {
    /**
     * Resting translation: show animations start here and hide animations return here.
     */
    private static final float ZERO_OFFSET = 0.0f;
    private ForgetPasswordBinding binding;
    /**
     * Length in milliseconds of both keyboard animations.
     */
    private static final int ANIMATION_DURATION = 500;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without an attached activity there is no content root to watch, so no keyboard callbacks
        // get registered.
        if (getActivity() != null) {
            View root = getActivity().findViewById(android.R.id.content);
            // A new observer is built on the activity's content root each time this runs, with
            // this fragment as its listener.
            KeyboardHeightObserver keyboardHeightObserver = new KeyboardHeightObserver(root);
            keyboardHeightObserver.addListener(this);
        }
    }

    public static ForgetPasswordFragment newInstance() {
        return new ForgetPasswordFragment();
    }

    @Override
    public View createContentView() {
        binding = ForgetPasswordBinding.inflate(LayoutInflater.from(getContext()));
        binding.setViewModel(viewModel);
        // Checked shows the password as plain text and unchecked masks it; the caret is read
        // before the swap and restored after it, so changing the transformation does not move the
        // cursor.
        binding.showPasswordCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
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
        // Each value on errorMessage becomes the error shown on the password input.
        viewModel.errorMessage.observe(this,EditTextErrorObserver.of(binding.passwordInput));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyStyle(1);
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // Slides the input block up 135dp and the bottom block up 155dp from rest, while the logo
        // shrinks to nothing and rises 45dp.
        ObjectAnimator animatorMain= ObjectAnimator.ofFloat(binding.inputLayout, "translationY",
                ZERO_OFFSET, -ResourceUtils.getDimensionPixels(R.dimen.dp_135));
        ObjectAnimator animatorBottom=ObjectAnimator.ofFloat(binding.bottomLayout,
                "translationY", ZERO_OFFSET, -ResourceUtils.getDimensionPixels(R.dimen.dp_155));
        // A top-centre pivot keeps the logo's top edge fixed and shrinks it evenly toward the
        // middle; integer division rounds down, e.g. width 201 gives pivot 100.
        binding.logoImage.setPivotY(0.0f);
        binding.logoImage.setPivotX(binding.logoImage.getWidth()/2);
        ObjectAnimator animatorX=ObjectAnimator.ofFloat(binding.logoImage,"scaleX",1.0f,0.0f);
        ObjectAnimator animatorY=ObjectAnimator.ofFloat(binding.logoImage,"scaleY",1.0f,0.0f);
        ObjectAnimator logoAlpha=ObjectAnimator.ofFloat(binding.logoImage,"translationY",
                ZERO_OFFSET, -ResourceUtils.getDimensionPixels(R.dimen.dp_45));

        AnimatorSet animatorSet=new AnimatorSet();
        // play().with() starts all five animators together, so they share the 500 ms duration and
        // the ease-in-ease-out interpolator.
        animatorSet.play(logoAlpha)
                .with(animatorX)
                .with(animatorY)
                .with(animatorMain)
                .with(animatorBottom);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    @Override
    public void onKeyboardHidden() {
        // Starts from each view's current translation rather than the fixed offsets, so whatever
        // position the views reached is animated back to zero.
        ObjectAnimator animatorMain= ObjectAnimator.ofFloat(binding.inputLayout, "translationY",
                binding.inputLayout.getTranslationY(), ZERO_OFFSET);
        ObjectAnimator animatorBottom=ObjectAnimator.ofFloat(binding.bottomLayout, "translationY",
                binding.bottomLayout.getTranslationY(), ZERO_OFFSET);

        binding.logoImage.setPivotY(0.0f);
        binding.logoImage.setPivotX(binding.logoImage.getWidth()/2);
        // Scale restarts from 0 here, so the logo grows back to full size from nothing.
        ObjectAnimator animatorX=ObjectAnimator.ofFloat(binding.logoImage,"scaleX",0.0f,1.0f);
        ObjectAnimator animatorY=ObjectAnimator.ofFloat(binding.logoImage,"scaleY",0.0f,1.0f);
        ObjectAnimator logoTransAnim=ObjectAnimator.ofFloat(binding.logoImage,"translationY",
                binding.logoImage.getTranslationY(), ZERO_OFFSET);

        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.play(logoTransAnim)
                .with(animatorMain)
                .with(animatorBottom)
                .with(animatorX)
                .with(animatorY);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }
}
