/*
 * Reads contacts from the device's phone-number provider and from the SIM card's ADN table, using
 * the ContentResolver of the Context passed to the constructor. Each row becomes a ContactsMsg.
 * Results collect in the localList and SIMList fields, so each call appends to whatever earlier
 * calls on the same instance added and returns that same list object.
 */
package com.calritia.snailshop.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.calritia.snailshop.dataBean.ContactsMsg;
import com.calritia.snailshop.utils.ContactsUtils.ChineseToEnglish;

import java.util.ArrayList;
import java.util.List;

public class GetContactsInfo {

	Context context;
	ContactsMsg contactsInfo;// 本地联系人
	ContactsMsg SIMContactsInfo;// SIM卡联系人

	ArrayList<ContactsMsg> localList = new ArrayList<>();
	ArrayList<ContactsMsg> SIMList = new ArrayList<>();

	public GetContactsInfo(Context context) {
		this.context = context;
	}

	/**
	 * 获取手机本地联系人
	 */
	public List<ContactsMsg> getLocalContactsInfos() {

		ContentResolver resolver = context.getContentResolver();
		String[] columns = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID};
		// Queries phone-number rows, not contacts, so a contact with several numbers yields one
		// entry per number. A null cursor returns the list unchanged.
		Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null);

		if (cursor != null) {
			while (cursor.moveToNext()) {

				contactsInfo = new ContactsMsg();
				//获取联系人名字
				String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

				// Rows whose display name is null or empty are skipped entirely.
				if (name != null && !name.equals("")) {

					//设置联系人电话和姓名
					contactsInfo.setPhone(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
					contactsInfo.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));

					System.out.println("---------联系人电话--" + contactsInfo.getPhone() + "---------联系人姓名--" + contactsInfo.getName());
					//得到首字母转化为大写
					String pinyin=ChineseToEnglish.getFirstSpell(contactsInfo.getName());
					// The section title is the uppercased first letter of the spelled-out name
					// when it is A to Z, otherwise "#".
					String firstCharacter=pinyin.substring(0, 1);
					firstCharacter = firstCharacter.toUpperCase();

					//判断是否是字母
					if(firstCharacter.matches("[A-Z]"))
						contactsInfo.setTitle(firstCharacter);
					else
						contactsInfo.setTitle("#");
					localList.add(contactsInfo);
				}
			}
			cursor.close();
		}
		return localList;
	}

	/**
	 * 读取手机SIM卡中联系人信息
	 */
	public ArrayList<ContactsMsg> getSIMContactsInfos() {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		System.out.println("---------SIM--------");
		// Reads every column of the SIM ADN provider but copies only "name" and "number". No
		// section title is set, unlike local contacts.
		Cursor cursor = context.getContentResolver().query(Uri.parse("content://icc/adn"),
				null, null, null, null);
		if (cursor == null) {
			return SIMList;
		}
		while (cursor.moveToNext()) {

			//解析联系人信息
			SIMContactsInfo = new ContactsMsg();

			SIMContactsInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
			SIMContactsInfo.setPhone(cursor.getString(cursor.getColumnIndex("number")));

			SIMList.add(SIMContactsInfo);//添加数据
		}

		cursor.close();// 关闭游标

		return SIMList;
	}
}
