/*
 * Copies MoPub's consent status into myTarget's privacy setting, and turns a slot string into an
 * int id, returning -1 when the string is null or not a number.
 */
package com.my.target.ads.mediation;

import androidx.annotation.Nullable;

import com.mopub.common.MoPub;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.PersonalInfoManager;
import com.my.target.common.MyTargetPrivacy;

public final class MyTargetAdapterUtils {

    public static void handleConsent() {
        final PersonalInfoManager personalInformationManager = MoPub.getPersonalInformationManager();
        if (personalInformationManager == null) {
            return;
        }

        final ConsentStatus status = personalInformationManager.getPersonalInfoConsentStatus();
        // Only the three listed statuses change myTarget consent; any other status leaves the
        // current setting as it is.
        switch (status) {
            case EXPLICIT_YES:
                MyTargetPrivacy.setUserConsent(true);
                break;

            case DNT:
            case EXPLICIT_NO:
                MyTargetPrivacy.setUserConsent(false);
                break;
        }
    }

    public static int parseSlot(@Nullable String slot) {
        if (slot == null) {
            return -1;
        }

        int slotId = -1;
        try {
            // For example, "123" gives 123, while "12a" throws, gets printed and leaves the result
            // at -1.
            slotId = Integer.parseInt(slot);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return slotId;
    }
}
