package com.syretec.workman.constant;

import com.syretec.workman.R;

public class Enums {

    /**
     * The counters on the home screen; travels as the "type" extra of the browse screens.
     */
    public enum HomeEnum {
        VISITORS_NUMBER, BROWSE_NUMBER, COLLECT_NUMBER, PROJECT_NUMBER, TEAM_NUMBER
    }

    /**
     * The staff web pages. The name is the last part of the page's URL; getTitleId gives the
     * screen title.
     */
    public enum WebTypeEnum {
        AGREEMENT_SERVICE(R.string.web_agreement_service),
        AWARD_DESCRIPTION_SERVICE(R.string.web_award_description_service),
        BALANCE_WITHDRAW_QUESTIONS(R.string.web_balance_withdraw_questions),
        OFFICIAL_CERTIFICATION_QUESTIONS(R.string.web_official_certification_questions),
        OPEN_PHONE_CONTACT(R.string.web_open_phone_contact),
        REAL_NAME_CERTIFICATION_QUESTIONS(R.string.web_real_name_certification_questions),
        SERVICE_PUBLISH_QUESTIONS(R.string.web_service_publish_questions),
        SERVICE_PUBLISH_SPECIFICATION(R.string.web_service_publish_specification);

        private final int titleId;

        WebTypeEnum(int titleId) {
            this.titleId = titleId;
        }

        public int getTitleId() {
            return titleId;
        }
    }
}
