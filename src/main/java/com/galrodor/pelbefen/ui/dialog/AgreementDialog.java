/*
 * Investment confirmation dialog: it binds an AgreementInfo to the confirm layout, hands the
 * confirm button's click to the caller, and turns the bracketed contract title in the agreement
 * line into a link. The link's ContractSpan reads the same info to choose which agreement page
 * opens in the common web view. The info's type decides both the agreement text and the page, and
 * is read once when the dialog is built and again on each link tap.
 */
package com.galrodor.pelbefen.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.binding.ConfirmInvestDialogBinding;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.util.ResourceUtils;

public class AgreementDialog extends Dialog {

    /**
     * View model for the confirm layout; type picks the agreement text and page, with 1 meaning
     * the loan agreement and any other value the second one.
     */
    public static class AgreementInfo {
        private int type;
        private int term;
        private double rate;
        private double amount;
        private double limit;
        private double fee;
        private double bonus;

        public AgreementInfo(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTerm() {
            return term;
        }

        public void setTerm(int term) {
            this.term = term;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getLimit() {
            return limit;
        }

        public void setLimit(double limit) {
            this.limit = limit;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public double getBonus() {
            return bonus;
        }

        public void setBonus(double bonus) {
            this.bonus = bonus;
        }
    }

    public AgreementDialog(@NonNull Context context, AgreementInfo info, View.OnClickListener listener) {
        super(context, R.style.CustomDialog);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogAnim);
        }

        // The binding reads its values from info when the layout is built, so later setter calls
        // only show if the binding is refreshed.
        ConfirmInvestDialogBinding binding = ConfirmInvestDialogBinding.inflate(LayoutInflater.from(context));
        binding.setViewModel(info);
        // Fixed width of dp_270 with height wrapping the content, matching the other custom
        // dialogs here.
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(ResourceUtils.getDimensionPixels(R.dimen.dp_270),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The caller's listener only receives the click; this dialog does not dismiss itself on
        // confirm.
        findViewById(R.id.tv_confirm).setOnClickListener(listener);

        final TextView contractView = (TextView) findViewById(R.id.tv_agree);
        // Type 1 selects the loan contract sentence and any other type the second one, mirroring
        // the URL choice in ContractSpan.
        String text = ResourceUtils.getString(
                info.type == 1
                        ? R.string.invest_means_agree_contract : R.string.invest_means_agree_contract_phb);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf("《");
        // The span runs from the opening 《 through the closing 》, and the +1 makes the exclusive
        // end include it; for 同意《协议》, start is 2 and end is 6.
        int end = text.indexOf("》") + 1;
        builder.setSpan(new ForegroundColorSpan(0xff4A90E2), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ContractSpan(info), start, end ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan.
        contractView.setMovementMethod(LinkMovementMethod.getInstance());
        // Removes the highlight that would otherwise flash on the link while it is pressed.
        contractView.setHighlightColor(Color.TRANSPARENT);
        contractView.setText(builder);

    }

    private static class ContractSpan extends ClickableSpan {

        private AgreementInfo info;

        private ContractSpan(AgreementInfo info) {
            this.info = info;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // keep the plain text appearance, no link colour or underline
        }

        @Override
        public void onClick(View widget) {
            // Type 1 fills the loan agreement URL template with an empty argument; other types
            // open the fixed second agreement URL, with no content or params.
            UiHelper.openWebView(info.type == 1
                    ? String.format(Constants.ApiUrls.LOAN_AGREEMENT_URL, "")
                    : Constants.ApiUrls.AGREEMENT_TYPE2_URL, null, null);
        }
    }
}
