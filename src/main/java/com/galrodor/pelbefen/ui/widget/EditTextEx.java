/*
 * Single-line EditText that groups phone, bank card or ID card input with spaces as the user
 * types, and can show a clear icon at its right end. The type, set from the styleable or from
 * setEtType, picks a length limit, an input class and the allowed characters. setInputType is
 * overridden so the class and key listener stay tied to the type. A TextWatcher records each edit
 * in onTextChanged. afterTextChanged then strips the spaces, adds them back at the type's
 * separator positions and places the cursor. It detaches itself while replacing the text so the
 * rewrite does not fire it again.
 */
package com.galrodor.pelbefen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galrodor.pelbefen.R;

/**
 * 自定义资金账号输入框，如有特殊输入需要，可自行扩展
 *
 */

public class EditTextEx extends AppCompatEditText {
    private static final String TAG = "EditTextEx";

    public static final int TYPE_NONE = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_BANK_CARD = 2;
    public static final int TYPE_ID_CARD = 3;

    //根据不同类型，设置不同格式，如：手机号3 4 4，银行卡4 4 4
    private int etType = TYPE_NONE;
    private Drawable clearIcon;
    /**
     * changeStart, changeCount and changeBefore are copied from onTextChanged, so afterTextChanged
     * knows where the last edit happened and how many characters were removed and added.
     */
    private int changeStart;
    private int changeCount;
    private int changeBefore;
    /**
     * Used as a filter only for formatted types, which overwrite it. It also caps the cursor
     * position after a reformat.
     */
    private int maxLength = 100;

    private String allowedChars;

    public EditTextEx(Context context) {
        this(context, null);
    }

    public EditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EditTextEx(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
                .EditTextEx, 0, 0);
        // Index 0 is the type (default TYPE_NONE) and index 1 the clear icon. applyEtType runs
        // before the watcher is added, so setting up the type is not treated as user input.
        etType = typedArray.getInt(0, TYPE_NONE);
        clearIcon = typedArray.getDrawable(1);
        typedArray.recycle();
        applyEtType();
        initClearIcon();
        setSingleLine();
        addTextChangedListener(textWatcher);
    }

    private void initClearIcon() {
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon
                    .getIntrinsicHeight());
            setClearIconVisible(false);
        }
    }

    private void setClearIconVisible(boolean visible) {
        // Only the right-hand compound drawable is swapped. The left, top and bottom ones are
        // kept.
        Drawable icon = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                icon, getCompoundDrawables()[3]);
    }

    private void applyEtType() {
        // Limits count the spaces. Phone: 11 digits + 2 spaces = 13. Bank card: 19 digits + 4
        // spaces = 23. ID card: 18 + 3 = 21. allowedChars is set before setInputType because the
        // override reads it to install the key listener.
        if (etType != TYPE_NONE) {
            switch (etType) {
                default:
                case TYPE_NONE:
                    break;
                case TYPE_PHONE:
                    //3 4 4
                    maxLength = 13;
                    allowedChars = "0123456789 ";
                    setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case TYPE_BANK_CARD:
                    //4 4 4
                    maxLength = 23;
                    allowedChars = "0123456789 ";
                    setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case TYPE_ID_CARD:
                    // 6 4 4 4
                    maxLength = 21;
                    allowedChars = "0123456789xX ";
                    setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }
            setFilters(new InputFilter[]{new InputFilter.LengthFilter
                    (maxLength)});
        }
    }

    @Override
    public void setInputType(int type) {
        // For a formatted type the class is forced regardless of the argument: number for phone
        // and bank card, text for ID card. With TYPE_NONE the given type is set as it is.
        if (etType != TYPE_NONE) {
            switch (etType) {
                default:
                    break;
                case TYPE_PHONE:
                case TYPE_BANK_CARD:
                    type = InputType.TYPE_CLASS_NUMBER;
                    break;
                case TYPE_ID_CARD:
                    type = InputType.TYPE_CLASS_TEXT;
                    break;
            }
            super.setInputType(type);
            // Limits typed characters to allowedChars. While that field is still empty, only the
            // input class changes.
            if (!TextUtils.isEmpty(allowedChars)) {
                setKeyListener(DigitsKeyListener.getInstance(allowedChars));
            }
        } else {
            super.setInputType(type);
        }

    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changeStart = start;
            changeBefore = before;
            changeCount = count;

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                if (s.length() > 0) {
                    setClearIconVisible(true);
                } else {
                    setClearIconVisible(false);
                }

                if (etType == TYPE_NONE) {
                    return;
                }
                // True when the edit ended before the end of the text. Example: on "138 1234"
                // (length 8), inserting one digit at index 2 gives 2 + 1 < 9.
                boolean middleTextChanged = (changeStart + changeCount < s.length());
                // 在末尾输入且长度到达分隔符位置
                boolean lastTextChanged = !middleTextChanged && isSeparatorPosition(s.length());
                // The text is reformatted only for a middle edit, for a single end edit that lands
                // on a separator position, or for a change of several characters such as a paste.
                // Typing at any other end position leaves the text as it is.
                if (middleTextChanged || lastTextChanged || changeCount > 1) {
                    String noSpaceStr = s.toString().replace(" ", "");
                    StringBuilder sb = new StringBuilder();
                    int count = 0;
                    // i + 2 + count is the length sb would have if a space were appended now. The
                    // space is added when that length is a separator position. Example for a phone
                    // number: after "138" the test is 4, which is true, giving "138 ".
                    for (int i = 0; i < noSpaceStr.length(); i++) {
                        sb.append(noSpaceStr.substring(i, i + 1));
                        // 插入第一个数字时,不会插入空格
                        if (isSeparatorPosition(i + 2 + count)) {
                            sb.append(" ");
                            count++;
                        }
                    }

                    // Without detaching, s.replace would call afterTextChanged again. The watcher
                    // is added back only after the cursor is placed.
                    removeTextChangedListener(textWatcher);
                    s.replace(0, s.length(), sb);
                    // Example on "138 1234 5678" as a phone number. Deleting the "2" at index 5
                    // gives 5 - 1 + 1 = 5, which is not a separator position, so the cursor goes
                    // to 5. Deleting the "1" at index 4 gives 4, which is one, so the cursor lands
                    // at 3, before the space. Typing "9" at index 3 gives 3 + 1 = 4, a separator
                    // position, so the cursor moves to 5, after "138 9".
                    if (middleTextChanged && changeCount <= 1) {
                        if (changeCount == 0 ) {
                            //中间删除，跳过分隔符
                            if (isSeparatorPosition(changeStart - changeBefore + 1)) {
                                setSelection(changeStart - changeBefore > 0 ?
                                        changeStart - changeBefore : 0);
                            } else {
                                setSelection(changeStart - changeBefore + 1 > s.length() ? s
                                        .length() : Math.max(0, changeStart - changeBefore + 1));
                            }
                        } else {
                            //中间插入单个字符
                            if (isSeparatorPosition(changeStart - changeBefore + changeCount)) {
                                //分隔符插入 + 1
                                setSelection(changeStart + changeCount - changeBefore + 1 < s
                                        .length() ? changeStart + changeCount - changeBefore + 1
                                        : s.length());
                            } else {
                                //普通插入
                                setSelection(Math.max(0, changeStart + changeCount - changeBefore));
                            }
                        }
                    } else {
                        // 末尾输入或一次输入多个字符，光标移到末尾
                        setSelection(s.length() <= maxLength ? s.length() : maxLength);
                    }

                    addTextChangedListener(textWatcher);
                }
            }
        }
    };


    /**
     * 设置输入框类型，参考{@link EditTextEx#TYPE_BANK_CARD},{@link EditTextEx#TYPE_PHONE}
     *
     * @param etType 类型枚举
     */
    public void setEtType(int etType) {
        this.etType = etType;
        applyEtType();
    }

    /**
     * 计算当前输入位置是否需要分隔符输入
     */
    private boolean isSeparatorPosition(int length) {
        boolean result;
        if (etType == TYPE_PHONE) {
            // 3 4 4 分隔符
            result = isPhoneSeparator(length);
        } else if (etType == TYPE_BANK_CARD) {
            // 4 4 4 分隔符
            result = isBankCardSeparator(length);
        } else if (etType == TYPE_ID_CARD) {
            // 6 4 4 4 分隔符
            result = isIdCardSeparator(length);
        } else {
            // 无分隔符
            result = false;
        }
        return result;
    }

    private boolean isPhoneSeparator(int length) {
        // A text of length 4, 9, 14 and so on ends with the space after a group. Example: "138 "
        // is 4 and "138 1234 " is 9.
        return length >= 4 && (length == 4 || (length + 1) % 5 == 0);
    }

    private boolean isBankCardSeparator(int length) {
        // Lengths 5, 10, 15, 20 follow each 4-digit group, as in "6222 ", and 0 also counts.
        return length % 5 == 0;
    }

    private boolean isIdCardSeparator(int length) {
        // Lengths 7, 12, 17, 22 follow the 6-character group and each 4-character group after it.
        return length > 6 && (length == 7 || (length - 2) % 5 == 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                int x = (int) event.getX();
                // Accepts x from 20 px left of the icon area up to the right padding edge.
                // Example: width 600, total right padding 80 and padding 16 clear the field for x
                // from 501 to 583.
                boolean touchable = x + 20 > getWidth() - getTotalPaddingRight() && x <
                        getWidth() - getPaddingRight();
                if (touchable) {
                    // Goes through the watcher, which hides the icon because the text is now
                    // empty. The event still reaches super afterwards.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
