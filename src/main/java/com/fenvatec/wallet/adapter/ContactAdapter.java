/*
 * Binds Contact rows into item_contact, filling a catalog label with the sort letters on the first
 * row of each letter group and loading each avatar. Unlike the other contact adapters, it reads
 * data at the adapter position minus one. The current user's own avatar is loaded with a separate
 * timestamp constant instead of the application start time.
 */
package com.fenvatec.wallet.adapter;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.entity.Contact;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.easeui.utils.HXQiNiuConstant;

import java.util.List;
import java.util.Locale;

public class ContactAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {

    public ContactAdapter(List<Contact> contactList) {
        super(R.layout.item_contact, contactList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        helper.setText(R.id.name, item.getEasemobId());
        // Adapter position 1 maps to data index 0. Both the key lookup and the comparison below
        // use this shifted index, so they stay in step.
        int section = getSortLetterChar(helper.getAdapterPosition() - 1);
        if (helper.getAdapterPosition() - 1 == getFirstPositionOfSection(section)) {
            helper.a(R.id.catalog, true);
            helper.setText(R.id.catalog, item.getSortLetters());
        } else {
            helper.a(R.id.catalog, false);
        }
        SimpleDraweeView sdv = helper.getView(R.id.icon);
        // Only a contact whose id equals the session user name gets QINIU_USER_MINE_HEAD_TIME as
        // the avatar time value.
        if (!item.getEasemobId().equals(UserSession.getUserName()))
            CommonUtils.loadAvatar(sdv, item.getEasemobId(), MyApplication.getStartTime());
        else
            CommonUtils.loadAvatar(sdv, item.getEasemobId(), HXQiNiuConstant.QINIU_USER_MINE_HEAD_TIME);
    }

    public int getSortLetterChar(int position) {
        return getData().get(position).getSortLetters().charAt(0);
    }


    /**
     * Returns the first index whose sort letters, upper-cased in the Chinese locale, start with
     * sortLetter, or -1 if none match.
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
