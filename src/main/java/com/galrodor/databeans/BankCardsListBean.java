package com.galrodor.databeans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class BankCardsListBean extends BaseData implements
        ListEntity<BankCardsBean> {
	
	/**
	 * 银行卡总数
	 */
	private int BankCardsCount;
	
	@JsonProperty("data")
	private List<BankCardsBean> allBankCards = new ArrayList<BankCardsBean>();

    @Override
	public List<BankCardsBean> getList() {
		return allBankCards;
	}

	
	/**
	 * @return the bankCardsCount
	 */
	public int getBankCardsCount() {
		return BankCardsCount;
	}

	/**
	 * @param bankCardsCount the bankCardsCount to set
	 */
	public void setBankCardsCount(int bankCardsCount) {
		BankCardsCount = bankCardsCount;
	}

	/**
	 * @return the allBankCards
	 */
	public List<BankCardsBean> getAllBankCards() {
		return allBankCards;
	}

	/**
	 * @param allBankCards the allBankCards to set
	 */
	public void setAllBankCards(List<BankCardsBean> allBankCards) {
		this.allBankCards = allBankCards;
	}

}
