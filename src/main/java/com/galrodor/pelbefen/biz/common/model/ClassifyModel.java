/*
 * Holds a list of Classify items that Jackson binds from the JSON key "dataList". Each Classify
 * keeps an attribute, a code and a name string. Classify implements PickerViewItem, and its
 * getText returns itemName, so the name is the text the picker widget receives for each item.
 */
package com.galrodor.pelbefen.biz.common.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.ui.widget.pickerview.PickerViewItem;

import java.util.List;

public class ClassifyModel extends BaseModel {
    @JsonProperty("dataList")
    private List<Classify> classifyList;

    public List<Classify> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<Classify> classifyList) {
        this.classifyList = classifyList;
    }

    public static class Classify implements PickerViewItem {
        private String itemAttr;
        private String itemCode;
        private String itemName;

        public String getItemAttr() {
            return itemAttr;
        }

        public void setItemAttr(String itemAttr) {
            this.itemAttr = itemAttr;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        /**
         * Returns itemName unchanged, so an item whose name was never set yields null text.
         */
        @Override
        public String getText() {
            return itemName;
        }
    }
}
