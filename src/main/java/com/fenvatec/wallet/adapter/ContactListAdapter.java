/*
 * Binds Contact rows into item_contact with a name, an avatar loaded with the application start
 * time, and a catalog label. The label shows the sort letters only on the first row of each letter
 * group, so the list reads as alphabetic sections.
 */
package com.fenvatec.wallet.adapter;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.entity.Contact;
import com.wallet.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Locale;

public class ContactListAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {

    public ContactListAdapter(List<Contact> contactList) {
        super(R.layout.item_contact, contactList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        helper.setText(R.id.name, item.getEasemobId());
        // Adapter position is used directly as the data index. A row gets the label when it is the
        // earliest entry sharing its first sort letter.
        int section = getSortLetterChar(helper.getAdapterPosition());
        if (helper.getAdapterPosition() == getFirstPositionOfSection(section)) {
            helper.a(R.id.catalog, true);
            helper.setText(R.id.catalog, item.getSortLetters());
        } else {
            helper.a(R.id.catalog, false);
        }
        SimpleDraweeView sdv = helper.getView(R.id.icon);
        CommonUtils.loadAvatar(sdv, item.getEasemobId(), MyApplication.getStartTime());
    }

    public int getSortLetterChar(int position) {
        return getData().get(position).getSortLetters().charAt(0);
    }


    /**
     * Linear scan from index 0 that upper-cases in the Chinese locale and returns -1 on no match.
     * For example, with data "A","A","C" and key 'A' it gives 0.
     */
    public int getFirstPositionOfSection(int sortLetter) {
        for (int i = 0, size = getData().size(); i < size; i++) {
            if (getData().get(i).getSortLetters().toUpperCase(Locale.CHINESE).charAt(0) == sortLetter) {
                return i;
            }
        }
        return -1;
    }
}
