package com.galrodor.util;

import android.content.Context;

import com.galrodor.databeans.BankCardsModel;
import com.galrodor.databeans.BankInfoBean;
import com.galrodor.pelbefen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The banks the depository works with (name and depository code). A bank is found by either.
 */
public final class BankCardLookup {

	/** Name and the depository's (Fuyou) code of each bank. */
	private static final String[] BANKS = {"0102", "工商银行", "0103", "农业银行", "0104", "中国银行", "0105", "建设银行",
			"0301", "交通银行", "0308", "招商银行", "0302", "中信银行", "0303", "光大银行", "0309", "兴业银行", "0306", "广发银行",
			"0304", "华夏银行", "0305", "民生银行", "0403", "邮储银行", "0307", "平安银行", "0310", "浦发银行",
			"0313", "北京银行", "0325", "上海银行"};

	private BankCardLookup() {
	}

	public static List<BankInfoBean> getAllBanks() {
		List<BankInfoBean> banks = new ArrayList<BankInfoBean>();
		for (int i = 0; i < BANKS.length; i += 2) {
			banks.add(new BankInfoBean(BANKS[i + 1], BANKS[i], R.drawable.ic_bank_logo));
		}
		return banks;
	}

	/** The bank of a name or a code, or null. */
	public static BankInfoBean findBank(String nameOrCode) {
		for (BankInfoBean bank : getAllBanks()) {
			if (bank.getBankName().equals(nameOrCode) || bank.getBankCode().equalsIgnoreCase(nameOrCode)) {
				return bank;
			}
		}
		return null;
	}

	/** The depository code of a bank name (or code), or null. */
	public static String getBankCode(String nameOrCode) {
		BankInfoBean bank = findBank(nameOrCode);
		return bank == null ? null : bank.getBankCode();
	}

	/** How a card of this bank is shown; its icons are the assets bank_logo.png and bank_card.png. */
	public static BankCardsModel getBankCard(String nameOrCode, Context context) {
		BankInfoBean bank = findBank(nameOrCode);
		return bank == null ? null : new BankCardsModel(bank.getBankName(), bank.getBankCode(), "bank_logo", "bank_card");
	}
}
