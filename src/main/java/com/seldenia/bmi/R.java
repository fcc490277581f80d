package com.seldenia.bmi;

public final class R {
    public static final class array {
        public static final int UMageList=0x7f050000;
        public static final int UMgenderList=0x7f050001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int height=0x7f060001;
        public static final int mGHView_1=0x7f060000;
        public static final int mGHView_2=0x7f060008;
        public static final int plancal_btn=0x7f06000c;
        public static final int plancal_date=0x7f06000b;
        public static final int plancal_weightnow=0x7f060009;
        public static final int plancal_weightplan=0x7f06000a;
        public static final int submit=0x7f060003;
        public static final int suggest=0x7f060004;
        public static final int suggestweight=0x7f060005;
        public static final int tableresult=0x7f06000d;
        public static final int toBMICalActivity_navi=0x7f060006;
        public static final int toPlanCal_navi=0x7f060007;
        public static final int umeng_analyse_app=0x7f06000e;
        public static final int umeng_analyse_appIcon=0x7f06000f;
        public static final int umeng_analyse_description=0x7f060013;
        public static final int umeng_analyse_notification=0x7f060011;
        public static final int umeng_analyse_progress_bar=0x7f060014;
        public static final int umeng_analyse_progress_text=0x7f060010;
        public static final int umeng_analyse_title=0x7f060012;
        public static final int weight=0x7f060002;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int navi=0x7f030001;
        public static final int plancal=0x7f030002;
        public static final int plancalresult=0x7f030003;
        public static final int umeng_analyse_download_notification=0x7f030004;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f040042;
        public static final int UMBreak_Network=0x7f04003d;
        public static final int UMContentTooLong=0x7f040027;
        public static final int UMDeleteFeedback=0x7f040037;
        public static final int UMDeleteMsg=0x7f040039;
        public static final int UMDeleteThread=0x7f040035;
        public static final int UMDialog_InstallAPK=0x7f040046;
        public static final int UMEmptyFbNotAllowed=0x7f040026;
        public static final int UMFbList_ListItem_State_Fail=0x7f04002a;
        public static final int UMFbList_ListItem_State_ReSend=0x7f040028;
        public static final int UMFbList_ListItem_State_Sending=0x7f040029;
        public static final int UMFb_Atom_State_Resend=0x7f04002c;
        public static final int UMFb_Atom_State_Sending=0x7f04002b;
        public static final int UMFeedbackContent=0x7f040031;
        public static final int UMFeedbackConversationTitle=0x7f04002f;
        public static final int UMFeedbackListTitle=0x7f04002e;
        public static final int UMFeedbackSummit=0x7f040032;
        public static final int UMFeedbackTitle=0x7f040030;
        public static final int UMFeedbackUmengTitle=0x7f04002d;
        public static final int UMGprsCondition=0x7f040040;
        public static final int UMNewReplyAlertTitle=0x7f040034;
        public static final int UMNewReplyFlick=0x7f04003a;
        public static final int UMNewReplyHint=0x7f04003c;
        public static final int UMNewReplyTitle=0x7f04003b;
        public static final int UMNewVersion=0x7f04003f;
        public static final int UMNotNow=0x7f040044;
        public static final int UMResendFeedback=0x7f040038;
        public static final int UMToast_IsUpdating=0x7f040045;
        public static final int UMUpdateNow=0x7f040041;
        public static final int UMUpdateTitle=0x7f04003e;
        public static final int UMUpdatingNow=0x7f040043;
        public static final int UMViewFeedback=0x7f040036;
        public static final int UMViewThread=0x7f040033;
        public static final int advice_1stpart=0x7f040013;
        public static final int advice_2ndpart=0x7f040014;
        public static final int advice_average=0x7f040009;
        public static final int advice_averagetoheavy=0x7f04000a;
        public static final int advice_averagetolight=0x7f04000b;
        public static final int advice_heavy=0x7f040005;
        public static final int advice_light=0x7f040006;
        public static final int advice_superheavy=0x7f040007;
        public static final int advice_superlight=0x7f040008;
        public static final int app_name=0x7f04001e;
        public static final int bmi_btn=0x7f040003;
        public static final int bmi_height=0x7f040001;
        public static final int bmi_suggestweight=0x7f040004;
        public static final int bmi_weight=0x7f040002;
        public static final int colhead_date=0x7f04001b;
        public static final int colhead_weightplan=0x7f04001c;
        public static final int firstrow=0x7f04001d;
        public static final int label_kg=0x7f040020;
        public static final int label_ok=0x7f04001f;
        public static final int menu_about=0x7f040021;
        public static final int menu_about_message=0x7f040023;
        public static final int menu_about_title=0x7f040022;
        public static final int navi_BMICalActivity=0x7f040024;
        public static final int navi_PlanCal=0x7f040025;
        public static final int notice_heightblank=0x7f04000c;
        public static final int notice_plandate_blank=0x7f040018;
        public static final int notice_plandate_error=0x7f040019;
        public static final int notice_weight_error=0x7f040017;
        public static final int notice_weightblank=0x7f04000d;
        public static final int notice_weightnow_blank=0x7f040015;
        public static final int notice_weightplan_blank=0x7f040016;
        public static final int plancal_cal=0x7f040012;
        public static final int plancal_date=0x7f040011;
        public static final int plancal_weightnow=0x7f04000f;
        public static final int plancal_weightplan=0x7f040010;
        public static final int title_BMICalActivity=0x7f040000;
        public static final int title_PlanCal=0x7f04000e;
        public static final int title_PlanCalResult=0x7f04001a;
    }
}
