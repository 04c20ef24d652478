/*
 * Persists the VPN account and password in the private preferences file "xxf_vpn_info". Before
 * writing, each value goes through CryptoUtil.encrypt and then encode; on reading, decode and then
 * decrypt reverse this. Save and read methods pair up per key, and clearVpnInfo removes both keys
 * at once. Writes use commit, so each save blocks until the value is stored.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.module.vpn.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CryptoUtil;

public class VpnAccountStore {

    /**
     * Each call fetches the named private file from the application context; getPrefsEditor
     * returns a new editor that the caller must commit.
     */
    public static SharedPreferences getPrefs(String name) {
        return BaselibarayApplication.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getPrefsEditor(String name) {
        return BaselibarayApplication.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    /**
     * Returns "" when nothing is stored and null if decoding or decryption throws, so callers must
     * handle both cases.
     */
    public static String getSavedAccount() {
        try {
            SharedPreferences prefs = VpnAccountStore.getPrefs("xxf_vpn_info");
            String account = prefs.getString("vpn_userinfo_account", "");
            if (TextUtils.isEmpty(account)) {
                return "";
            }
            byte dimByte[] = CryptoUtil.decode(account);
            return CryptoUtil.decrypt(dimByte);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSavedPassword() {
        try {
            SharedPreferences prefs = VpnAccountStore.getPrefs("xxf_vpn_info");
            String password = prefs.getString("vpn_userinfo_password", "");
            if (TextUtils.isEmpty(password)) {
                return "";
            }
            byte dimByte[] = CryptoUtil.decode(password);
            return CryptoUtil.decrypt(dimByte);
        } catch (Exception e) {
            return null;
        }
    }

    public static void clearVpnInfo() {
        VpnAccountStore.getPrefs("xxf_vpn_info")
                .edit()
                .clear()
                .commit();
    }

    public static void saveAccount(String account) {
        // Null becomes "", and an empty value is stored as it is, without encryption.
        if (TextUtils.isEmpty(account)) {
            account = "";
        }

        if (!TextUtils.isEmpty(account)) {
            try {
                byte dimByte[] = CryptoUtil.encrypt(account);
                account = CryptoUtil.encode(dimByte);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        VpnAccountStore.getPrefsEditor("xxf_vpn_info").putString("vpn_userinfo_account", account).commit();
    }


    /**
     * Follows the same steps as saveAccount, under the password key.
     */
    public static void savePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            password = "";
        }

        if (!TextUtils.isEmpty(password)) {
            try {
                byte dimByte[] = CryptoUtil.encrypt(password);
                password = CryptoUtil.encode(dimByte);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        VpnAccountStore.getPrefsEditor("xxf_vpn_info").putString("vpn_userinfo_password", password).commit();
    }

}
