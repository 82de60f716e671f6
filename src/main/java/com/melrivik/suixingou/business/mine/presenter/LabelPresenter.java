/*
 * Builds a fixed, locally constructed set of label groups and hands it to the activity in one
 * call, with no network or stored data involved. Each MyLabel group gets a color, a name and a
 * list of ItemLabel entries, and each entry has a title and a selected flag. loadLabels builds
 * fresh objects on every call, so repeated calls never hand the view the same instances. The
 * groups are added to the result in construction order, which is the order the view receives.
 */
package com.melrivik.suixingou.business.mine.presenter;

import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.suixingou.business.mine.ui.LabelActivity;
import com.melrivik.suixingou.common.bean.MyLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容标签
 */

public class LabelPresenter extends LoadHintBeamFragment<LabelActivity> {

    public void loadLabels() {
        // The result list is filled only at the end, after all five groups are complete, in the
        // order one to five.
        List<MyLabel> labelList = new ArrayList<>();
        // Group one has two items, the first marked selected and the second not.
        MyLabel myLabel1 = new MyLabel();
        myLabel1.setColor("");
        myLabel1.setName("");
        List<MyLabel.ItemLabel> itemLabels1 = new ArrayList<>();
        MyLabel.ItemLabel label1_1 = new MyLabel.ItemLabel();
        label1_1.setSelected(true);
        label1_1.setTitle("");
        MyLabel.ItemLabel label1_2 = new MyLabel.ItemLabel();
        label1_2.setSelected(false);
        label1_2.setTitle("");
        itemLabels1.add(label1_1);
        itemLabels1.add(label1_2);
        // The group receives its item list only after both items are in it.
        myLabel1.setItemLabels(itemLabels1);

        // Group two has four items, and the third is the only one selected.
        MyLabel myLabel2 = new MyLabel();
        myLabel2.setColor("");
        myLabel2.setName("");
        List<MyLabel.ItemLabel> itemLabels2 = new ArrayList<>();
        MyLabel.ItemLabel label2_1 = new MyLabel.ItemLabel();
        label2_1.setSelected(false);
        label2_1.setTitle("");
        MyLabel.ItemLabel label2_2 = new MyLabel.ItemLabel();
        label2_2.setSelected(false);
        label2_2.setTitle("");
        MyLabel.ItemLabel label2_3 = new MyLabel.ItemLabel();
        label2_3.setSelected(true);
        label2_3.setTitle("");
        MyLabel.ItemLabel label2_4 = new MyLabel.ItemLabel();
        label2_4.setSelected(false);
        label2_4.setTitle("");
        itemLabels2.add(label2_1);
        itemLabels2.add(label2_2);
        itemLabels2.add(label2_3);
        itemLabels2.add(label2_4);
        myLabel2.setItemLabels(itemLabels2);

        // Group three has four items, with only the first selected.
        MyLabel myLabel3 = new MyLabel();
        myLabel3.setColor("");
        myLabel3.setName("");
        List<MyLabel.ItemLabel> itemLabels3 = new ArrayList<>();
        MyLabel.ItemLabel label3_1 = new MyLabel.ItemLabel();
        label3_1.setSelected(true);
        label3_1.setTitle("");
        MyLabel.ItemLabel label3_2 = new MyLabel.ItemLabel();
        label3_2.setSelected(false);
        label3_2.setTitle("");
        MyLabel.ItemLabel label3_3 = new MyLabel.ItemLabel();
        label3_3.setSelected(false);
        label3_3.setTitle("");
        MyLabel.ItemLabel label3_4 = new MyLabel.ItemLabel();
        label3_4.setSelected(false);
        label3_4.setTitle("");
        itemLabels3.add(label3_1);
        itemLabels3.add(label3_2);
        itemLabels3.add(label3_3);
        itemLabels3.add(label3_4);
        myLabel3.setItemLabels(itemLabels3);

        // Group four has the same shape as group three: four items, with only the first selected.
        MyLabel myLabel4 = new MyLabel();
        myLabel4.setColor("");
        myLabel4.setName("");
        List<MyLabel.ItemLabel> itemLabels4 = new ArrayList<>();
        MyLabel.ItemLabel label4_1 = new MyLabel.ItemLabel();
        label4_1.setSelected(true);
        label4_1.setTitle("");
        MyLabel.ItemLabel label4_2 = new MyLabel.ItemLabel();
        label4_2.setSelected(false);
        label4_2.setTitle("");
        MyLabel.ItemLabel label4_3 = new MyLabel.ItemLabel();
        label4_3.setSelected(false);
        label4_3.setTitle("");
        MyLabel.ItemLabel label4_4 = new MyLabel.ItemLabel();
        label4_4.setSelected(false);
        label4_4.setTitle("");
        itemLabels4.add(label4_1);
        itemLabels4.add(label4_2);
        itemLabels4.add(label4_3);
        itemLabels4.add(label4_4);
        myLabel4.setItemLabels(itemLabels4);

        // Group five is the largest, with twelve items of which only the first is selected.
        MyLabel myLabel5 = new MyLabel();
        myLabel5.setColor("");
        myLabel5.setName("");
        List<MyLabel.ItemLabel> itemLabels5 = new ArrayList<>();
        MyLabel.ItemLabel label5_1 = new MyLabel.ItemLabel();
        label5_1.setSelected(true);
        label5_1.setTitle("");
        MyLabel.ItemLabel label5_2 = new MyLabel.ItemLabel();
        label5_2.setSelected(false);
        label5_2.setTitle("");
        MyLabel.ItemLabel label5_3 = new MyLabel.ItemLabel();
        label5_3.setSelected(false);
        label5_3.setTitle("");
        MyLabel.ItemLabel label5_4 = new MyLabel.ItemLabel();
        label5_4.setSelected(false);
        label5_4.setTitle("");
        MyLabel.ItemLabel label5_5 = new MyLabel.ItemLabel();
        label5_5.setSelected(false);
        label5_5.setTitle("");
        MyLabel.ItemLabel label5_6 = new MyLabel.ItemLabel();
        label5_6.setSelected(false);
        label5_6.setTitle("");
        MyLabel.ItemLabel label5_7 = new MyLabel.ItemLabel();
        label5_7.setSelected(false);
        label5_7.setTitle("");
        MyLabel.ItemLabel label5_8 = new MyLabel.ItemLabel();
        label5_8.setSelected(false);
        label5_8.setTitle("");
        MyLabel.ItemLabel label5_9 = new MyLabel.ItemLabel();
        label5_9.setSelected(false);
        label5_9.setTitle("");
        MyLabel.ItemLabel label5_10 = new MyLabel.ItemLabel();
        label5_10.setSelected(false);
        label5_10.setTitle("");
        MyLabel.ItemLabel label5_11 = new MyLabel.ItemLabel();
        label5_11.setSelected(false);
        label5_11.setTitle("");
        MyLabel.ItemLabel label5_12 = new MyLabel.ItemLabel();
        label5_12.setSelected(false);
        label5_12.setTitle("");

        // Items are added in numeric order, so label5_1 through label5_12 appear in that order
        // within the group.
        itemLabels5.add(label5_1);
        itemLabels5.add(label5_2);
        itemLabels5.add(label5_3);
        itemLabels5.add(label5_4);
        itemLabels5.add(label5_5);
        itemLabels5.add(label5_6);
        itemLabels5.add(label5_7);
        itemLabels5.add(label5_8);
        itemLabels5.add(label5_9);
        itemLabels5.add(label5_10);
        itemLabels5.add(label5_11);
        itemLabels5.add(label5_12);
        myLabel5.setItemLabels(itemLabels5);

        // Across the five groups there are 2 + 4 + 4 + 4 + 12 = 26 items, and five of them are
        // selected, one per group.
        labelList.add(myLabel1);
        labelList.add(myLabel2);
        labelList.add(myLabel3);
        labelList.add(myLabel4);
        labelList.add(myLabel5);

        // The whole list is delivered through one showLabels call, and the presenter keeps no
        // reference to it afterwards.
        getView().showLabels(labelList);
    }

}
