/*
 * Screen for the auto-invest settings, bound to AutoInvestViewModel through AutoInvestBinding.
 * createContentView inflates the binding and registers this fragment as the amount field's
 * TextWatcher. onActivityCreated then connects the view model's observable fields and event
 * streams to UI reactions: mirroring the title, moving the cursor, a retry dialog on errors, three
 * picker dialogs that write choices back into viewModel.info, and two confirmation dialogs.
 * onDestroy removes the two property callbacks registered here, and afterTextChanged limits the
 * amount to two decimal places.
 */
package com.galrodor.pelbefen.biz.invest;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.binding.AutoInvestBinding;
import com.galrodor.pelbefen.biz.common.model.ClassifyModel;
import com.galrodor.pelbefen.biz.invest.model.AutoInvestInfoModel;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.mvvm.TextChangeCallback;
import com.galrodor.pelbefen.ui.dialog.AlertDialog;
import com.galrodor.pelbefen.ui.dialog.PickerDialog;
import com.galrodor.pelbefen.util.ActivityStack;

import org.greenrobot.eventbus.EventBus;

public class AutoInvestFragment extends BaseFragment<AutoInvestViewModel> implements TextWatcher {

    /**
     * Copies each change of viewModel.titleText into the fragment's title view; it is kept as a
     * field so onDestroy can remove this same instance.
     */
    private TextChangeCallback itemPoolListener;
    /**
     * Kept as a field for the same removal reason; it reads binding, so binding must already be
     * set by createContentView before isAutoInvestEnabled changes.
     */
    private Observable.OnPropertyChangedCallback amountChangedCallback;
    /**
     * Created on the first error event and reused afterwards, so repeated errors share one dialog
     * instead of building a new one each time.
     */
    private AlertDialog confirmDialog;

    private AutoInvestBinding binding;

    public static AutoInvestFragment newInstance() {
        return new AutoInvestFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        itemPoolListener = new TextChangeCallback() {
            @Override
            public void onTextChanged(@Nullable String text) {
                titleView.setText(text);
            }
        };
        viewModel.titleText.addOnPropertyChangedCallback(itemPoolListener);

        amountChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //自动投资开关打开时，把金额输入框的光标移到末尾
                if (viewModel.isAutoInvestEnabled.get().booleanValue()) {
                    binding.amountEdit.setSelection(binding.amountEdit.getText().length());
                }
            }
        };
        viewModel.isAutoInvestEnabled.addOnPropertyChangedCallback(amountChangedCallback);

        viewModel.getErrorEvent().observe(this, event -> {
            // Skips the dialog when the fragment has no host activity or the host is finishing,
            // since the dialog is built on that activity.
            if (null != getActivity() && !getActivity().isFinishing()) {
                if (null == confirmDialog) {
                    // The positive button retries loadAutoInvestInfo; the negative button finishes
                    // the whole host activity.
                    confirmDialog = new AlertDialog.Builder(getActivity()).setTitleRes
                        (R.string.request_faile_please_try_again)
                        .setPositiveButton(R.string.confirm, (dialog, which)
                            -> viewModel.loadAutoInvestInfo())
                        .setNegativeButton(R.string.cancel, (dialog, which)
                            -> getActivity().finish())
                        .create();
                }
                // The isShowing guard stops a second error event from calling show again on a
                // dialog that is already visible.
                if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
            }
        });

        // The three picker observers share one pattern: a null list or a missing or finishing
        // activity is ignored; otherwise a PickerDialog lists the options, and the picked entry's
        // code and name are written into viewModel.info.
        viewModel.getAuthTypeLiveData().observe(this, list -> {
            if (getActivity() == null || getActivity().isFinishing() || list == null) {
                return;
            }

            PickerDialog<ClassifyModel.Classify> pickerDialog = new PickerDialog<ClassifyModel.Classify>(getActivity(), list, "选择授权项目");
            pickerDialog.setOnPickListener((pickerView, position)
                -> {
                // position indexes the list captured when this dialog was built, so a later
                // emission of a new list does not change what an open dialog picks from.
                ClassifyModel.Classify classify = list.get(position);
                AutoInvestInfoModel model = viewModel.info.get();
                // If info has not been loaded yet, the pick is discarded and nothing is stored for
                // later.
                if (model != null) {
                    model.setAuthorizationItemType(classify.getItemCode());
                    model.setAuthorizationItemTypeName(classify.getItemName());
                }
            });
            pickerDialog.show();
        });

        viewModel.getMaxAmountLiveData().observe(this, list -> {
            if (getActivity() == null || getActivity().isFinishing() || list == null) {
                return;
            }

            PickerDialog<ClassifyModel.Classify> pickerDialog = new PickerDialog<ClassifyModel.Classify>(getActivity(), list, "单标最高投资");
            pickerDialog.setOnPickListener((pickerView, position)
                -> {
                ClassifyModel.Classify classify = list.get(position);
                AutoInvestInfoModel model = viewModel.info.get();
                if (model != null) {
                    model.setMaxInvestAmount(classify.getItemCode());
                    model.setMaxInvestAmountName(classify.getItemName());
                }
            });
            pickerDialog.show();
        });

        viewModel.getTimeLimitLiveData().observe(this, list -> {
            if (getActivity() == null || getActivity().isFinishing() || list == null) {
                return;
            }

            PickerDialog<ClassifyModel.Classify> pickerDialog = new PickerDialog<ClassifyModel.Classify>(getActivity(), list, "项目投资期限");
            pickerDialog.setOnPickListener((pickerView, position)
                -> {
                ClassifyModel.Classify classify = list.get(position);
                AutoInvestInfoModel model = viewModel.info.get();
                if (model != null) {
                    model.setInvestTimeLimit(classify.getItemCode());
                    model.setInvestTimeLimitName(classify.getItemName());
                }
            });

            pickerDialog.show();
        });

        viewModel.getMessageLiveData().observe(this, message -> {
            // Acknowledging this message posts a BusEvent of type 4 carrying 2 and only then
            // finishes every activity through ActivityStack, so the event goes out before the
            // screens close.
            new AlertDialog.Builder(getActivity()).setTitle(message).setPositiveButton(R.string.i_know,
                (dialog, which) -> {
                    // The activity is checked again at click time because the host may have
                    // finished while the dialog was open.
                    if (null == getActivity() || getActivity().isFinishing()) {
                        return;
                    }
                    EventBus.getDefault().post(new BusEvent(4, Integer.valueOf(2)));
                    ActivityStack.finishAll(true);
            }).show();
        });

        viewModel.getFinishEvent().observe(this, event -> {
            // Asks for confirmation before calling cancelAutoInvest; the cancel button is given no
            // listener of its own.
            new AlertDialog.Builder(getActivity()).setTitleRes(R.string.confirm_close_auto_invest)
                .setPositiveButton(R.string.confirm_close, (dialog, which)
                    -> viewModel.cancelAutoInvest())
                .setNegativeButton(R.string.cancel, null).show();
        });
    }

    @Override
    public View createContentView() {
        // binding is kept in a field because the cursor callback needs amountEdit after this
        // method returns.
        binding = AutoInvestBinding.inflate(LayoutInflater.from(getContext()));
        binding.setViewModel(viewModel);
        // Registers this fragment as the watcher, so every edit of the amount passes through
        // afterTextChanged below.
        binding.amountEdit.addTextChangedListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where onActivityCreated never ran and the callbacks were
        // never created.
        if (null != viewModel && null != itemPoolListener) {
            viewModel.titleText.removeOnPropertyChangedCallback(itemPoolListener);
        }
        if (null != viewModel && null != amountChangedCallback) {
            viewModel.isAutoInvestEnabled.removeOnPropertyChangedCallback(amountChangedCallback);
        }
    }

    /**
     * Required by TextWatcher; only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 小数点后最多保留两位
        String temp = editable.toString();
        // Counts the digits after the first dot: for "12.345", posDot is 2 and 6 - 2 - 1 = 3
        // digits, which exceeds 2.
        int posDot = temp.indexOf(".");
        if (posDot >= 0) {
            if (temp.length() - posDot - 1 > 2) {
                // Deletes the one character just after the second decimal digit, giving "12.34";
                // changing the Editable calls this method again, so a paste such as "12.3456" is
                // trimmed one character per call until only two decimals remain.
                editable.delete(posDot + 3, posDot + 4);
            }
        }
    }
}
