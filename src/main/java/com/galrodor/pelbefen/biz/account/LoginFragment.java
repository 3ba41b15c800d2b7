/*
 * Builds a form screen bound to LoginViewModel with a close icon, a password masking toggle and
 * keyboard-driven animations. Once onActivityCreated registers the fragment with a
 * KeyboardHeightObserver, a shown keyboard hides the bottom block and lifts the inputs, the
 * secondary action text and a shrinking logo, with larger offsets when the view model holds a
 * captchaModel. A hidden keyboard reverses these from the current positions and shows the bottom
 * block again as the reverse starts. The callbacks read the binding field, so createContentView
 * must have run first.
 */
package com.galrodor.pelbefen.biz.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import com.galrodor.pelbefen.binding.FragmentLoginBinding;
import com.galrodor.pelbefen.ui.keyboard.KeyboardHeightObserver;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.ViewUtil;

public class LoginFragment extends BaseFragment<LoginViewModel> implements View.OnClickListener, KeyboardHeightObserver.KeyboardListener {
    /**
     * Logo scale while the keyboard is up: the shown animation goes from 1 to 0.58 and the hidden
     * one from 0.58 back to 1.
     */
    private static final float SCALE_FACTOR = 0.58f;
    private FragmentLoginBinding binding;
    private static final int ANIMATION_DURATION = 500;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no activity attached there is no content root, so the fragment never receives
        // keyboard callbacks; otherwise a fresh observer is made on each call.
        if (getActivity() != null) {
            View root = getActivity().findViewById(android.R.id.content);
            KeyboardHeightObserver keyboardHeightObserver = new KeyboardHeightObserver(root);
            keyboardHeightObserver.addListener(this);
        }
    }

    @Override
    public View createContentView() {
        binding = FragmentLoginBinding.inflate(LayoutInflater.from(getActivity()));
        binding.closeIcon.setOnClickListener(this);
        // Swaps plain and masked display of the password; the caret is saved and restored around
        // the swap so it stays where the user left it.
        binding.showPasswordCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int selectionPosition = binding.passwordInput.getSelectionStart();
            if (isChecked) {
                binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            binding.passwordInput.setSelection(selectionPosition);
        });
        binding.setViewModel(viewModel);
        ViewUtil.prepareLayout(binding.root);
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
        // Only a view whose id is iv_close finishes the host activity; any other clicked view is
        // ignored.
        switch (v.getId()) {
            case R.id.iv_close:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // The bottom block disappears at once rather than animating; onKeyboardHidden makes it
        // visible again when its reverse animation starts.
        binding.bottomLayout.setVisibility(View.GONE);
        // Offsets depend on captchaModel: with none, the inputs rise 105dp, the secondary text
        // 110dp and the logo 30dp; with one, they rise 140dp, 150dp and 60dp.
        ObjectAnimator animatorMain = ObjectAnimator.ofFloat(binding.inputLayout, "translationY",
                0.0F, -ResourceUtils.getDimensionPixels(viewModel.captchaModel == null ? R.dimen.dp_105 : R.dimen.dp_140));
        ObjectAnimator animatorBottom = ObjectAnimator.ofFloat(binding.secondActionText, "translationY",
                0.0F, -ResourceUtils.getDimensionPixels(viewModel.captchaModel == null ? R.dimen.dp_110 : R.dimen.dp_150));

        // A top-centre pivot keeps the logo's top edge in place while it shrinks to 0.58 of its
        // size toward the middle.
        binding.logoImage.setPivotY(0.0f);
        binding.logoImage.setPivotX(binding.logoImage.getWidth() / 2);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(binding.logoImage, "scaleX", 1.0f, SCALE_FACTOR);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.logoImage, "scaleY", 1.0f, SCALE_FACTOR);
        ObjectAnimator logoAlpha = ObjectAnimator.ofFloat(binding.logoImage, "translationY",
                0.0F, -ResourceUtils.getDimensionPixels(viewModel.captchaModel == null ? R.dimen.dp_30 : R.dimen.dp_60));

        AnimatorSet animatorSet = new AnimatorSet();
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
        // Each translation animates from where the view currently sits back to zero, so the
        // reverse does not depend on which offsets the shown case picked.
        ObjectAnimator animatorMain = ObjectAnimator.ofFloat(binding.inputLayout, "translationY",
                binding.inputLayout.getTranslationY(), 0.0F);
        ObjectAnimator animatorBottom = ObjectAnimator.ofFloat(binding.secondActionText, "translationY",
                binding.secondActionText.getTranslationY(), 0.0F);

        binding.logoImage.setPivotY(0.0f);
        binding.logoImage.setPivotX(binding.logoImage.getWidth() / 2);
        // Scale restarts from SCALE_FACTOR, whatever scale the logo is at when this runs.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(binding.logoImage, "scaleX", SCALE_FACTOR, 1.0F);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.logoImage, "scaleY", SCALE_FACTOR, 1.0F);
        ObjectAnimator logoTranslation = ObjectAnimator.ofFloat(binding.logoImage, "translationY",
                binding.logoImage.getTranslationY(), 0.0F);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(logoTranslation)
                .with(animatorMain)
                .with(animatorBottom)
                .with(animatorX)
                .with(animatorY);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // Restoring visibility on start rather than on end lets the bottom block appear while the
        // other views are still moving back.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.bottomLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        animatorSet.start();
    }
}
