/*
 * Collects a personal fundraising request (amount, annual rate, term, description, up to six
 * photos and two visibility lists), checks it, then uploads any photos before submitting the
 * project. The money and rate text watchers keep the `money` and `rate` fields current. Each edit,
 * and each term picked from the deadline popup, redraws the interest preview through
 * updateInterest. On creation the screen asks the server how many projects await review, and a
 * positive count stops the next-step button. Server results arrive in handleResult by request
 * code: 3000 stores uploaded attachments and calls submitProject, 2001 opens the detail screen on
 * success, and 2010 sets the pending count. Dialog IDs 15, 17, 18 and -2 route button presses in
 * onDialogClick to resubmit, open the record list or leave.
 */
package com.galrodor.pelbefen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.galrodor.app.ApiRequests;
import com.galrodor.app.ProjectUploader;
import com.galrodor.callback.ResultCallback;
import com.galrodor.databeans.AttachmentVO;
import com.galrodor.databeans.BusinessProject;
import com.galrodor.databeans.PicData;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.VisibilityUser;
import com.galrodor.util.ActivityUtil;
import com.galrodor.util.FileUtil2;
import com.galrodor.util.ImageUtil;
import com.galrodor.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.util.NetworkUtil;
import com.galrodor.util.StringUtil;
import com.galrodor.util.ToastUtil;
import com.galrodor.pelbefen.adapter.PicGridAdapter;
import com.galrodor.widget.CustomGridView;
import com.galrodor.widget.popup.DeadlinePopup;
import com.wq.photo.MediaChoseActivity;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起个人筹款界面
 */
public class PublishFundraises extends BaseActivity implements AdapterView.OnItemClickListener, CustomGridView.OnChildItemClickListener {
    /**
     * Whole amount parsed by moneyWatcher. It is reset to 0 for empty or rejected text, and
     * onClick checks it against the 100 and 5000000 limits.
     */
    private int money;

    /**
     * Position in the deadline string array, also stored as the project's borrow month. Starting
     * at 1 preselects the second popup entry. updateInterest treats 0 as half a period, 1 as a
     * single repayment and anything above 1 as interest-first.
     */
    private int deadlineIndex = 1;

    /**
     * Annual percentage as typed, so 12 means 12%. updateInterest divides money times this by 1200
     * to get monthly interest.
     */
    private double rate;// 小数

    /**
     * Repayment label that updateInterest shows for terms 0 and 1.
     */
    private String repaymentOnceText;

    /**
     * Repayment label that updateInterest shows for terms above 1.
     */
    private String repaymentInterestFirstText;

    /**
     * Format filled with two values, the total interest and then the monthly interest, for terms
     * above 1.
     */
    private String totalInterestFormat;

    /**
     * Format filled with the single total for terms 0 and 1.
     */
    private String onceInterestFormat;

    private TextView repaymentWayView;

    private TextView interestInfoView;

    private TextView interestCaseView;

    private TextView limitDateView;

    private CustomGridView picGrid;

    private PicGridAdapter picAdapter;

    private EditText descriptionEdit;

    private EditText moneyEdit;

    private EditText rateEdit;

    private DeadlinePopup deadlinePopup;

    private BusinessProject project;

    private TextView hintWhoView;

    private TextView avoidWhoView;

    /**
     * onActivityResult checks that a file exists at this path before adding it to the grid.
     */
    private String currentCameraAttachPath;

    /**
     * Paths returned by the media picker under request 1011, in chosen order.
     */
    private ArrayList<String> oriPicPaths;
    /**
     * Parallel list: entry i is where ImageCompressTask writes the shrunken copy of oriPicPaths
     * entry i, so both lists must keep the same length.
     */
    private ArrayList<String> compressedPicPaths;

    private boolean replacePicMode = false;// 是否是替换图片模式,默认为追加图片模式

    private int picIndex;// 替换图片模式下,正在被替换的图片的索引

    /**
     * Sent to both chooser screens and merged with avoidUsers into the project's visible-name
     * list.
     */
    ArrayList<VisibilityUser> hintUsers;// 提示谁谁关注的用户

    /**
     * Like hintUsers, sent to both choosers so each screen sees the other's picks.
     */
    ArrayList<VisibilityUser> avoidUsers;// 不允许谁谁关注的用户

    /**
     * Set from the 2010 result. onClick refuses to continue while it is above 0 and points the
     * user to the pending project instead.
     */
    private int checkingProjectCount = 0;// 待/在 审核 中的筹款数量

    /**
     * Grid slot at which onActivityResult puts a single image path resolved for request 2.
     */
    private int pendingPicIndex;

    /**
     * Labels indexed by deadlineIndex. The popup adapter is built from the same array resource, so
     * popup positions and indexes match.
     */
    private String[] deadlineOptions;

    /**
     * Callback for the picture upload. A parsed result is handed to deliverResult under code 3000,
     * so handleResult stores the attachments and submits. A missing result, a JSON error or
     * onError all end in onFailure.
     */
    private ResultCallback requestCallback = new ResultCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                ServerResult result = JsonUtil.parseServerResult(new JSONObject(response));
                if (result != null) {
                    deliverResult(3000, result);
                } else {
                    // parseServerResult returning null is treated like a failed upload.
                    onFailure(0, "");
                }
            } catch (JSONException e) {
                onFailure(0, "");
                e.printStackTrace();
            }
        }

        // Dismisses the upload progress first so the dialog is not hidden behind it.
        public void onFailure(int errorNo, String strMsg) {
            progressHelper.dismiss();
            String negative = "";
            int dialogId = 15;
            String message;
            String positive;
            // With no network, dialog 16 offers network settings, and its positive press falls
            // through to the base onDialogClick. Otherwise dialog 15 appears, and its positive
            // press calls submitProject without pictures.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                message = "当前无网络连接";
                positive = "前往设置网络";
                dialogId = 16;
            } else {
                message = "项目图片上传失败.";
                positive = "继续提交筹款信息";
                negative = "去重新上传图片";
            }
            showDialog("提示", message, negative, positive, dialogId);
            LogUtil.log("info", "onFailure() errorNo= " + errorNo + " strMsg= " + strMsg);
        }

        @Override
        public void onError(String msg) {
            onFailure(0, "");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.publish_a_fundraises_layout);

        // Must load before the call to updateInterest below, which indexes this array.
        deadlineOptions = getResources().getStringArray(R.array.borrow_money_deadline);

        project = new BusinessProject();

        initHeader();
        initViews();

        totalInterestFormat = getString(R.string.total_interest_case);

        onceInterestFormat = getString(R.string.once_interest_case);

        repaymentOnceText = getString(R.string.repayment_way_once);

        repaymentInterestFirstText = getString(R.string.repayment_way_interest_first);

        // Initial preview with money 0, rate 0 and term index 1, so it shows 0.00 interest with
        // the single-repayment label. The format strings above must already be loaded.
        updateInterest(money, rate, deadlineIndex);

        // 查询待审核的筹款项目数量
        if (!isAccountRestricted()) {
            // Skipped for restricted accounts, so checkingProjectCount stays 0 and only the
            // isAccountRestricted check in onClick holds them back.
            initRequest();
            showProgress("正在查询相关信息,请稍候...");
            ApiRequests.queryCheckingProjectCount(requestHelper);
        }
    }

    @Override
    protected void initViews() {
        interestCaseView = (TextView) findViewById(R.id.tv_interest_case);
        interestInfoView = (TextView) findViewById(R.id.tv_interest_info);
        limitDateView = (TextView) findViewById(R.id.tv_chosen_limit_date);
        findViewById(R.id.ll_protol_layout).setOnClickListener(this);
        repaymentWayView = (TextView) findViewById(R.id.tv_repayment_way);
        findViewById(R.id.rl_item_choose_date).setOnClickListener(this);
        findViewById(R.id.rl_to_hint_who).setOnClickListener(this);
        findViewById(R.id.rl_to_avoid_who).setOnClickListener(this);

        Intent intent = getIntent();

        descriptionEdit = (EditText) findViewById(R.id.et_extra_description);

        moneyEdit = (EditText) findViewById(R.id.edt_borrow_money);

        String moneyHint = getString(R.string.hint_please_input_right_money);
        moneyEdit.setHint(Html.fromHtml(moneyHint));
        moneyEdit.addTextChangedListener(moneyWatcher);
        rateEdit = (EditText) findViewById(R.id.edt_year_ratio);
        String rateHint = getString(R.string.hint_please_input_suggest_ratio);
        rateEdit.setHint(Html.fromHtml(rateHint));
        rateEdit.addTextChangedListener(rateWatcher);

        // 未传入借款用途时使用默认值
        String usage = intent.getStringExtra("borrow_type");
        if (usage == null) {
            usage = "买房";
        }

        String[] usageOptions = getResources().getStringArray(
                R.array.fundraises_money_usage);

        // Usage is stored as text and as its index in the usage array. An unlisted usage gets
        // index 0 from indexOfOption.
        project.setAmountUse(usage);

        project.setAmountUseType(indexOfOption(usage,usageOptions));

        // The description hint is filled with the chosen usage, so it differs for each borrowing
        // purpose.
        String hint = getString(R.string.hint_for_input_project_desc, usage);
        descriptionEdit.setHint(Html.fromHtml(hint));

        picGrid = (CustomGridView) findViewById(R.id.custom_gridview);
        // The adapter starts with one placeholder entry with picture URL "def" as the trailing
        // cell. onItemClick2 treats a tap on the last cell as "add more", and appendPics inserts
        // new pictures at getPicCount() - 1, ahead of that cell.
        picAdapter = new PicGridAdapter(getApplicationContext(), null);
        // Six pictures at most. This matches onItemClick2's 7 - getPicCount(), which gives 6 when
        // only the placeholder is present.
        picAdapter.setMaxCount(6);
        PicData addition = new PicData();
        addition.setPicUrl("def");
        picAdapter.addData(addition);
        picGrid.setChildViewAdapter(picAdapter);
        picGrid.setOnItemClickListener(this);

        deadlinePopup = new DeadlinePopup(activity);

        // Built from the same array as deadlineOptions. Item taps reach onItemClick, which this
        // activity implements.
        ArrayAdapter<CharSequence> dateAdapter = ArrayAdapter.createFromResource(activity, R.array.borrow_money_deadline, android.R.layout.simple_list_item_single_choice);

        deadlinePopup.setAdapter(dateAdapter);
        // Highlights the entry matching the default deadlineIndex of 1.
        deadlinePopup.setSelection(deadlineIndex);
        deadlinePopup.setOnItemClickListener(this);

        hintWhoView = (TextView) findViewById(R.id.tv_to_choose_hint_who);
        avoidWhoView = (TextView) findViewById(R.id.tv_to_choose_avoid_who);
    }

    /**
     * Linear search by equals. It returns 0 when nothing matches, so an unknown value maps to the
     * first option. opt must be non-null, which the default usage in initViews ensures.
     */
    private int indexOfOption(String opt, String[] opts) {
        for (int i = 0, len = opts.length; i < len; i++) {
            if (opt.equals(opts[i])) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void initHeader() {
        ((TextView) findViewById(R.id.common_tv_title_in_head_layout))
                .setText(R.string.publish_fundraises);

        // The right header button is "next step": its click runs the full check and submit path in
        // onClick.
        TextView next = (TextView) findViewById(R.id.common_tv_more_functions);
        next.setText(R.string.next_step);
        next.setBackgroundDrawable(null);
        next.setVisibility(View.VISIBLE);
        next.setOnClickListener(this);

        // Cancel routes to onBackPressed, so it asks for confirmation before leaving.
        TextView cancel = (TextView) findViewById(R.id.common_head_tv_left);
        cancel.setText(R.string.cancel);
        cancel.setBackgroundDrawable(null);
        cancel.setOnClickListener(this);

        setupHeaderLayout(findViewById(R.id.common_head_layout), 0, 0);
    }

    /**
     * Monthly interest is money × rate / 1200, and the total is that times the term index, with
     * index 0 counted as 0.5. For example, money 10000, rate 12 and index 3 give a monthly 100.00
     * and a total 300.00, shown with the interest-first label through totalInterestFormat.
     */
    private void updateInterest(int money, double rate, int limitDate) {
        double itimes = limitDate;

        if (limitDate > 1) {
            repaymentWayView.setText(repaymentInterestFirstText);
            interestCaseView.setText(R.string.total_interest);
        } else {
            repaymentWayView.setText(repaymentOnceText);
            interestCaseView.setText(R.string.expire_repayment_interest);
            // Index 0 is charged as half a period. With 10000 at 12% it shows a total of 50.00
            // using onceInterestFormat.
            if (limitDate == 0) {
                itimes = 0.5;
            }
        }
        // limitDate must be a valid index into deadlineOptions. Popup positions guarantee this
        // because both come from the same array.
        limitDateView.setText(deadlineOptions[limitDate]);
        // amountFormat is a field initialised at construction, so it is ready before onCreate
        // calls this.
        double monthInterst = money * rate / 1200;
        String once = amountFormat.format(monthInterst);

        String total = amountFormat.format(itimes * monthInterst);

        String message = limitDate > 1 ? String.format(totalInterestFormat,
                total, once) : String.format(onceInterestFormat, total);

        interestInfoView.setText(Html.fromHtml(message));
    }


    @Override
    public void onBackPressed() {
        // Back never leaves directly. It opens confirmation dialog -2, whose positive press hides
        // the keyboard and finishes.
        showDialog("", "确定要放弃发起筹款项目吗?", "", "", -2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.common_head_tv_left:
            onBackPressed();
            break;
        case R.id.rl_item_choose_date:
            deadlinePopup.show();
            break;
        case R.id.common_tv_more_functions:

            // The checks run in this order: account restriction, pending review, amount, rate,
            // description. The first failure stops with a toast or dialog.
            if (isAccountRestricted()) {
                return;
            }

            if (checkingProjectCount > 0) {
                showDialog("提示", getString(R.string.a_project_already_in_checking), "", "查看项目", 18);
                return;
            }

            // moneyStr is checked for format here, while the range checks use the money field that
            // moneyWatcher parsed from the same text.
            String moneyStr = moneyEdit.getText().toString();

            if (StringUtil.isEmpty(moneyStr)) {
                showToast("请输入筹款金额");
                return;
            }

            if (!isValidMoney(moneyStr, true)) {
                showToast("请输入正确的筹款金额");
                return;
            }

            // Accepted range is 100 up to 4999999. moneyWatcher already set money to 0 for
            // unparseable text.
            if (money < 100) {
                showToast("抱歉,筹款金额必须为100元以上,请重新输入");
                return;
            }
            if (money >= 5000000) {
                showToast("抱歉,筹款限额为小于5百万,请重新输入");
                return;
            }

            String rateStr = rateEdit.getText().toString();
            // Only code 1 is rejected here. Code 2 (more than two decimals) passes, and rate still
            // holds the value the watcher parsed.
            if (validateRate(rateStr) == 1) {
                showToast("请输入正确的年利率");
                return;
            }

            // An empty rate gets code 0 from validateRate, so it is caught here rather than above.
            if (TextUtils.isEmpty(rateStr)) {
                showToast("年利率不能为空");
                return;
            }

            if (Float.valueOf(rateStr) < 1.00f) {
                showToast("年利率不能低于1%");
                return;
            }

            // These bounds use the rate field set by rateWatcher, giving an accepted range of 1 to
            // 24 inclusive.
            if (rate > 24) {
                showToast("抱歉,年利率不能超过24%,请重新设置");
                return;
            }
            if (rate < 1) {
                showToast("抱歉,年利率不能小于1%,请重新设置");
                return;
            }

            String descrip = descriptionEdit.getText().toString().trim();
            if (TextUtils.isEmpty(descrip)) {
                showToast("项目描述不能为空");
                return;
            }

            ActivityUtil.hideKeyboard(this);

            showProgress("正在操作，请稍候...");

            // The project is filled only after every check passes, so a rejected attempt leaves it
            // unchanged.
            project.setRateOfMoney(rate);

            project.setProductDesc(descrip);

            project.setProjectMoney(money);

            project.setBorrowMonth(deadlineIndex);

            // 有图片时先上传图片,上传完成后再提交项目
            if (picAdapter.getPics() != null) {
                // Tags the pending request with the upload code 3000, the same code
                // requestCallback passes to deliverResult.
                requestHelper.requestCode = 3000;
                // Success continues in handleResult's 3000 branch, which calls submitProject.
                // Failure opens dialog 15, which offers to submit without pictures.
                ProjectUploader.uploadPics(this, requestCallback, picAdapter.getUploadFiles());
            } else {
                submitProject();
            }

            break;
        case R.id.rl_to_hint_who:
            Intent toChooseHintWhoIntent = new Intent(activity, ToRemindWhoActivity.class);
            // Both chooser screens get both lists and the same request code 7. Only the type byte
            // (1 for hint, 2 for avoid) tells them apart, and onActivityResult reads both lists
            // back either way.
            toChooseHintWhoIntent.putExtra("chosen_avoid_users", avoidUsers);
            toChooseHintWhoIntent.putExtra("chosen_hint_users", hintUsers);
            toChooseHintWhoIntent.putExtra("choose_friend_user_type", (byte) 1);
            ActivityUtil.startActivityForResult(activity, toChooseHintWhoIntent, 7);
            applyTransition(false);
            break;
        case R.id.rl_to_avoid_who:
            Intent toChooseAvoidWhoIntent = new Intent(activity, ToDisallowWhoActivity.class);
            toChooseAvoidWhoIntent.putExtra("chosen_avoid_users", avoidUsers);
            toChooseAvoidWhoIntent.putExtra("chosen_hint_users", hintUsers);
            toChooseAvoidWhoIntent.putExtra("choose_friend_user_type", (byte) 2);
            ActivityUtil.startActivityForResult(activity, toChooseAvoidWhoIntent, 7);
            applyTransition(false);
            break;
        default:
            break;
        }
    }

    @Override
    protected void handleResult(int requestCode, ServerResult result) {
        // Only successful results are dispatched by code here. Failures go to the else branch.
        if (result.isOk) {
            switch (requestCode) {
            // Submission result: it counts as success only when the parsed project has a positive
            // product ID. An IOException leaves cur null and shows the failure toast.
            case 2001:
            	progressHelper.dismiss();
                BusinessProject cur = null;
            	try {
					cur = JsonUtil.parseObject(result.data, BusinessProject.class);
				} catch (IOException e) {
				}

                // On success the detail screen is opened with the product code and this screen
                // finishes, so back does not return to the form.
                if (cur != null && cur.getProductId() > 0) {
                    ToastUtil.show("提交成功");
                    Intent intent = new Intent(activity, FundRaisingDetail.class);
                    intent.putExtra("cur_project", cur.getProductCode());
                    ActivityUtil.startActivity(activity, intent);
                    finish();
                } else {
                    ToastUtil.show("抱歉,筹款项目提交失败");
                }

                break;
            // Stores the uploaded attachments and submits at once. Progress is not dismissed
            // because submitProject shows its own.
            case 3000:
                List<AttachmentVO> attas = JsonUtil.parseList(result.data, AttachmentVO.class);
                ArrayList<AttachmentVO> productImages = new ArrayList<AttachmentVO>(attas);
                project.setProductPics(productImages);
                // The second step of the upload-then-submit chain started in onClick.
                submitProject();
                break;
            case 2010:
            	progressHelper.dismiss();
                try {
                    // If parsing fails, checkingProjectCount keeps its earlier value, 0 unless a
                    // previous result set it.
                    checkingProjectCount = Integer.valueOf(result.data);
                } catch (Exception e) {
                }
                // Dialog 18 leads to the pending project list on positive and closes this screen
                // on negative.
                if (checkingProjectCount > 0) {
                    showDialog("提示", getString(R.string.a_project_already_in_checking), "", "去看看", 18);
                    return;
                }
                // Its return value is ignored here.
                isAccountRestricted();
                break;
            default:
                break;
            }
        } else {
            // A failed upload gets dialog 15. Its positive button continues the submission without
            // pictures.
            if (3000 == requestCode) {
            	progressHelper.dismiss();
                showDialog("提示", "项目图片上传失败", "去重新上传", "忽略,继续提交筹款信息",
                        15);
            } else if(2001 == requestCode &&!"shuabao.creditor.00010005".equals(result.responseCode)) {
            	progressHelper.dismiss();
            	showDialog("提示", "抱歉,筹款申请提交失败", "", "重新提交",
                        17);
            }
            else {
                super.handleResult(requestCode, result);
            }
        }
    }

    @Override
    protected void handleFailure(int requestCode, String strMsg) {
        // A failed pending-count query shows no error of its own, only the restriction check.
        if (2010 == requestCode) {
            isAccountRestricted();
        } else {
            super.handleFailure(requestCode, strMsg);
        }
    }

    @Override
    protected void onDialogClick(DialogInterface dialog, int which) {
        // Routing depends on the ID stored when the dialog was shown.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            switch (progressHelper.getDialogId()) {
            case -2:
            	dialog.dismiss();
                ActivityUtil.hideKeyboard(this);
                finish();
                break;
            // Both resubmit the current project. After an upload failure, the project's picture
            // list is left as it was.
            case 15:
            case 17:
                dialog.dismiss();
                submitProject();
                break;
            // Opens the record list with productStatus "3" and closes this form.
            case 18:
            	dialog.dismiss();
                Intent intent = new Intent(this.activity, FundRaisingRecordActivity.class);
                intent.putExtra("productStatus", "3");
                ActivityUtil.startActivity(this.activity, intent);
                finish();
                break;
            default:
                super.onDialogClick(dialog, which);
                break;
            }
        } else {
            // A negative press finishes the screen for IDs 6, 12 and 18. For other IDs, including
            // 15 and 17, nothing else happens here.
            switch (progressHelper.getDialogId()) {
            case 6:
                finish();
                break;
            case 12:
                finish();
                break;
            case 18:
                finish();
                break;
            default:
                break;
            }

        }

    }

    /**
     * Shows progress and sends the filled project. The outcome is handled in handleResult's 2001
     * branch, whose dialog 17 calls back here.
     */
    private void submitProject() {
        showProgress("正在提交筹款申请...");
        ApiRequests.submitProject(project, requestHelper);
    }

    /**
     * Runs on a worker thread started in onActivityResult. It needs oriPicPaths and
     * compressedPicPaths to be filled to the same length beforehand.
     */
    class ImageCompressTask implements Runnable {

        @Override
        public void run() {
            // 压缩成一张比较小的位图
            for (int i = 0; i < oriPicPaths.size(); i++) {
                // Decodes each original with 480 and 720 as size bounds, then writes it to the
                // matching compressed path.
                Bitmap bitmap = ImageUtil.decodeBitmap(oriPicPaths.get(i),
                		480,
                		720);
                File newPic = new File(compressedPicPaths.get(i));

                ImageUtil.saveBitmap(bitmap, newPic);

            }

            // Grid updates must happen on the UI thread, so appending is posted back there.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (oriPicPaths != null && oriPicPaths.size() > 0) {
                        appendPics();
                    }
                }
            });

        }

    }

    /**
     * Dismisses the progress shown when compression began. In replace mode every path goes to
     * picIndex, and onItemClick2 limits that mode to one picture.
     */
    private void appendPics() {
    	progressHelper.dismiss();
        for (int i = 0; i < compressedPicPaths.size(); i++) {
            if (replacePicMode) {
                picAdapter.putPic(picIndex, compressedPicPaths.get(i));
            } else {
                // Append mode reads the count again on each pass, so each path goes just ahead of
                // the placeholder cell.
                picAdapter
                        .putPic(picAdapter.getPicCount() - 1, compressedPicPaths.get(i));
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Marks that a single-image result was attempted, so a missing path leads to a failure
        // toast.
        boolean connect = false;

        if (resultCode == Activity.RESULT_OK) {
            // Multi-picture pick from MediaChoseActivity, started by onItemClick2.
            if (requestCode == 1011) {
                oriPicPaths = intent.getStringArrayListExtra("data");
                if (compressedPicPaths == null) {
                    compressedPicPaths = new ArrayList<String>();
                }

                // Cleared and rebuilt so the list stays parallel to the new oriPicPaths. Names
                // come from the index alone: "0", "1" and so on.
                compressedPicPaths.clear();
                for (int i = 0; oriPicPaths != null && i < oriPicPaths.size(); i++) {
                    compressedPicPaths.add(StringUtil.buildPicPath(activity,
                            "" + i));
                }

                // An empty pick returns before any thread starts, showing only a toast.
                if (oriPicPaths == null || oriPicPaths.size() == 0) {
                    ToastUtil.show("没有选择任何新图片");
                    return;
                }

                showProgress("正在更新数据,请稍候...");
                // Compression runs off the UI thread. ImageCompressTask then calls appendPics,
                // which removes this progress.
                new Thread(new ImageCompressTask()).start();
            }

            String compressedPath = null;

            // Resolves the returned content URI to a file path through the MediaStore DATA column.
            // A missing row leaves compressedPath null.
            if (requestCode == 2) {
                if (intent != null && intent.getData() != null) {
                    Cursor c = MediaStore.Images.Media.query(
                            getContentResolver(), intent.getData(),
                            new String[] { MediaStore.Images.Media.DATA });
                    if (c != null && c.moveToNext()) {
                        compressedPath = c.getString(0);
                    }

                    if (c != null)
                        c.close();

                }
                // Set even when no path was found, so the user gets the failure toast below.
                connect = true;
            }

            else if (requestCode == 2) {
                // 可能存在某几张图片或者某张图片被销毁的情况，要进行判断
                File photoFile = FileUtil2
                        .getFile(activity, currentCameraAttachPath);

                if (photoFile.exists()) {
                    compressedPath = currentCameraAttachPath;
                }
                connect = true;
            }

            if (compressedPath != null) {

                // Adding a path already in the grid is refused with a toast.
                if (picAdapter.containsPic(compressedPath)) {
                    ToastUtil.show("抱歉,该图片已添加,请重新选择");
                } else {
                    picAdapter.putPic(pendingPicIndex, compressedPath);
                }

            } else {
                // The failure toast appears only when a single-image result was attempted, not for
                // requests 1011 or 7.
                if (connect) {
                    ToastUtil.show("抱歉,操作失败");
                }
            }

            // Results from both visibility choosers come back under code 7.
            if (requestCode == 7) {
                if (intent != null) {
                    updateVisibleUsers(
                            (ArrayList<VisibilityUser>) intent
                                    .getSerializableExtra("chosen_hint_users"),
                            (ArrayList<VisibilityUser>) intent
                                    .getSerializableExtra("chosen_avoid_users"));
                }
            }
        }
    }

    /**
     * A null argument keeps the stored list. For example, 2 hint users and an empty avoid list
     * make the hint label show the chosen-count text with 2, the avoid label show its description,
     * and give the project 2 visible users.
     */
    private void updateVisibleUsers(ArrayList<VisibilityUser> hintUsers,
            ArrayList<VisibilityUser> avoidUsers) {
        if (hintUsers != null) {
            this.hintUsers = hintUsers;
        }
        if (avoidUsers != null) {
            this.avoidUsers = avoidUsers;
        }
        // Nothing is written to the project until at least one list exists.
        if (this.hintUsers != null || this.avoidUsers != null) {
            ArrayList<VisibilityUser> users = new ArrayList<VisibilityUser>();
            if (this.hintUsers != null) {
                users.addAll(this.hintUsers);
                int hintCount = this.hintUsers.size();
                hintWhoView
                        .setText(hintCount == 0 ? getString(R.string.description_4_hint_who_look)
                                : getString(R.string.has_chosen, hintCount));
            }
            if (this.avoidUsers != null) {
                users.addAll(this.avoidUsers);
                int avoidCount = this.avoidUsers.size();
                avoidWhoView
                        .setText(avoidCount == 0 ? getString(R.string.description_4_avoid_who)
                                : getString(R.string.has_chosen, avoidCount));
            }
            // Hint and avoid users are merged into a single list on the project, hint users first.
            project.setNameVisibles(users);
        }
    }

    private TextWatcher moneyWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
        }

        // Parses on every edit so the preview and onClick see the current amount.
        @Override
        public void afterTextChanged(Editable arg0) {
            String str = arg0.toString();
            if (StringUtil.isEmpty(str)) {
                money = 0;
            } else if (!isValidMoney(str, false)) {
                showToast("请输入正确的筹款金额");
                money = 0;
            } else {
                try {
                    money = Integer.valueOf(str);
                } catch (Exception e) {
                    // 忽略异常
                    money = 0;
                }
                // Over-limit amounts only trigger a toast here and are kept. onClick is what
                // blocks them.
                if (money >= 5000000) {
                    showToast("嘿,金额尺度过大,不能过审哈");
                }
            }

            // The preview follows every edit, including clearing the field, which shows 0.00.
            updateInterest(money, rate, deadlineIndex);
        }
    };

    private TextWatcher rateWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {

        }

        // Codes 2 and 3 are parsed, so "12.345" gives a two-decimals toast yet still sets rate to
        // 12.345. Codes 0 and 1 set rate to 0.
        @Override
        public void afterTextChanged(Editable arg0) {
                String str = arg0.toString();
                byte validateResult = validateRate(str);
                switch (validateResult) {
                case 1:
                    showToast("请输入正确的年利率");
                    break;
                case 2:
                    showToast("请输入最多2位小数");
                    break;
                default:
                    break;
                }

                // Code 2 is still parsed and kept, not rejected.
                if (validateResult >= 2) {
                    rate = Double.valueOf(str);
                } else {
                    rate = 0;
                }

                if (rate > 24) {
                    showToast("抱歉,年利率不能超过24%");
                }

                // An empty or rejected input also triggers this toast, because rate is then 0.
                if (rate < 1) {
                    showToast("抱歉,年利率不能低于1%");
                }

                // Redraws the preview with the new rate and the current money and term.
                updateInterest(money, rate, deadlineIndex);
        }
    };
    /**
     * Two fixed decimals with at least one integer digit, so 0.5 becomes "0.50".
     */
    DecimalFormat amountFormat = new DecimalFormat("#0.00");

    /**
     * Examples: "" gives 0; ".5", "5." and "05" give 1; "12.345" gives 2; "0.5" and "12.34" give
     * 3. Only the position of leading zeros, dots and decimal length is checked.
     */
    private byte validateRate(String str) {
        byte flag = 0;// 0为空；1输入非法；2小数位数大于2；3合法
        if (StringUtil.isEmpty(str)) {
            flag = 0;
        } else if(str.startsWith(".") ||
                str.endsWith(".") ||
                (str.startsWith("0") && str.length() >= 2 && str.charAt(1) != '.')){
            // A leading zero is allowed only when a dot follows it, as in "0.5".
            flag = 1;
        } else {
            int decimalPointIndex = str.indexOf(".");
            // Counts the characters after the first dot. "12.345" has 3, which is more than 2.
            if (decimalPointIndex > 0 && str.substring(decimalPointIndex + 1).length() > 2) {
                flag = 2;
            } else {
                flag = 3;
            }
        }
        return flag;
    }

    /**
     * Examples: "0" fails only when doCheckZero is true, "012" always fails, and "abc" or
     * "3000000000" fail because Integer.valueOf throws.
     */
    private boolean isValidMoney(String money, boolean doCheckZero) {
        try {
            // The parse also works as a format check: any NumberFormatException makes the value
            // invalid even when zero isn't being checked.
            if (doCheckZero && Integer.valueOf(money) == 0) {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        // Rejects leading zeros, so "0" alone passes this step but "012" does not.
        if (money.startsWith("0") && money.length() > 1) {
            return false;
        }
        return true;
    }


    /**
     * A grid tap opens the media picker under request 1011. The tapped position decides whether
     * pictures are replaced or appended.
     */
    @Override
    public void onItemClick2(View view, int position) {
        Intent i = new Intent(PublishFundraises.this, MediaChoseActivity.class);
        i.putExtra("chose_mode", 1);
        int maxCount;
        // Any cell before the trailing placeholder is an existing picture, so tapping it replaces
        // that one picture.
        if (position < picAdapter.getPicCount() - 1) {
            // 替换图片模式
            maxCount = 1;// 替换图片只能替换单张图片
            replacePicMode = true;
            picIndex = position;
        } else {
            // 追加图片模式
            replacePicMode = false;
            // Free slots out of six: with three pictures plus the placeholder the count is 4, so
            // up to 3 more may be chosen.
            maxCount = 7 - picAdapter.getPicCount();
        }

        i.putExtra("max_chose_count", maxCount);
        startActivityForResult(i, 1011);
    }

    /**
     * Deadline popup choice: closes the popup and recomputes the preview for the new term.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        deadlinePopup.dismiss();

        // The list position becomes the term index used for the label, the interest multiplier and
        // the project's borrow month.
        deadlineIndex = position;

        updateInterest(money, rate, deadlineIndex);
    }
}
