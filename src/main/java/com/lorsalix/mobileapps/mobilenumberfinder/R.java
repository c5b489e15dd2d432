package com.lorsalix.mobileapps.mobilenumberfinder;

public final class R {

    public static final class attr {
        public static final int cameraBearing = 2130771969;
        public static final int cameraTargetLat = 2130771970;
        public static final int cameraTargetLng = 2130771971;
        public static final int cameraTilt = 2130771972;
        public static final int cameraZoom = 2130771973;
        public static final int mapType = 2130771968;
        public static final int uiCompass = 2130771974;
        public static final int uiRotateGestures = 2130771975;
        public static final int uiScrollGestures = 2130771976;
        public static final int uiTiltGestures = 2130771977;
        public static final int uiZoomControls = 2130771978;
        public static final int uiZoomGestures = 2130771979;
        public static final int useViewLifecycle = 2130771980;
        public static final int zOrderOnTop = 2130771981;
    }

    public static final class drawable {
        public static final int aircel = 2130837504;
        public static final int airtel = 2130837505;
        public static final int banartab = 2130837506;
        public static final int banericon = 2130837507;
        public static final int banertablet = 2130837508;
        public static final int bsnlcdma = 2130837509;
        public static final int bsnlgsm = 2130837510;
        public static final int button = 2130837511;
        public static final int buttonthik = 2130837512;
        public static final int check_start = 2130837513;
        public static final int datacom = 2130837514;
        public static final int etisalatindia = 2130837515;
        public static final int fb = 2130837516;
        public static final int fbicon = 2130837517;
        public static final int fbtitle = 2130837518;
        public static final int homeicon = 2130837519;
        public static final int ic_launcher = 2130837520;
        public static final int icon = 2130837521;
        public static final int idea = 2130837522;
        public static final int in = 2130837523;
        public static final int invalid = 2130837524;
        public static final int isd = 2130837525;
        public static final int isda = 2130837526;
        public static final int logs = 2130837527;
        public static final int loopmobile = 2130837528;
        public static final int miscall = 2130837529;
        public static final int mobilefind = 2130837530;
        public static final int mobilefinda = 2130837531;
        public static final int mtnldolphin = 2130837532;
        public static final int mtsindia = 2130837533;
        public static final int out = 2130837534;
        public static final int pingcdma = 2130837535;
        public static final int rate = 2130837536;
        public static final int rateicon = 2130837537;
        public static final int reliancemobilecdma = 2130837538;
        public static final int reliancemobilegsm = 2130837539;
        public static final int settings = 2130837540;
        public static final int settingsa = 2130837541;
        public static final int spicecommunications = 2130837542;
        public static final int splash = 2130837543;
        public static final int std = 2130837544;
        public static final int stel = 2130837545;
        public static final int tatadocomo = 2130837546;
        public static final int tataindicom = 2130837547;
        public static final int titlebak = 2130837548;
        public static final int ttewntyfour = 2130837549;
        public static final int uninor = 2130837550;
        public static final int videoconmobile = 2130837551;
        public static final int virginmobilecdma = 2130837552;
        public static final int virginmobilegsm = 2130837553;
        public static final int vodafone = 2130837554;
    }

    public static final class id {
        public static final int adView = 2130968640;
        public static final int alert = 2130968581;
        public static final int autoCompleteTvCity = 2130968647;
        public static final int autoCompleteTvCountry = 2130968627;
        public static final int autoCompleteTvIsdCode = 2130968636;
        public static final int autoCompleteTvStdCode = 2130968655;
        public static final int back = 2130968605;
        public static final int callName = 2130968601;
        public static final int calltype = 2130968592;
        public static final int cityName = 2130968646;
        public static final int cityname = 2130968651;
        public static final int cityname1 = 2130968660;
        public static final int cityname1Val = 2130968661;
        public static final int citynameVal = 2130968652;
        public static final int country = 2130968653;
        public static final int country1 = 2130968662;
        public static final int country1val = 2130968659;
        public static final int countryName = 2130968626;
        public static final int countrynameVal = 2130968631;
        public static final int countrynametv = 2130968630;
        public static final int countryval = 2130968650;
        public static final int customtoast = 2130968598;
        public static final int et1 = 2130968612;
        public static final int fblike = 2130968587;
        public static final int fidbycity = 2130968643;
        public static final int fidbycountry = 2130968622;
        public static final int fidbyisdcode = 2130968623;
        public static final int fidbystdcode = 2130968644;
        public static final int findCityVal = 2130968656;
        public static final int findCountryVal = 2130968637;
        public static final int findbycityrel = 2130968645;
        public static final int findbycountryrel = 2130968624;
        public static final int findbyisdcoderel = 2130968634;
        public static final int findbystdcoderel = 2130968654;
        public static final int findisdcode = 2130968628;
        public static final int findstdcode = 2130968648;
        public static final int giverate = 2130968641;
        public static final int home = 2130968607;
        public static final int icon = 2130968590;
        public static final int iconVal = 2130968600;
        public static final int imagelay = 2130968617;
        public static final int img = 2130968619;
        public static final int incoming = 2130968582;
        public static final int info = 2130968588;
        public static final int isdcodeval = 2130968633;
        public static final int likeusonfb = 2130968664;
        public static final int linear = 2130968621;
        public static final int lnr = 2130968639;
        public static final int map = 2130968615;
        public static final int maprellayout = 2130968614;
        public static final int menu_settings = 2130968663;
        public static final int none = 2130968576;
        public static final int normal = 2130968577;
        public static final int operatorImage = 2130968618;
        public static final int opratorVal = 2130968602;
        public static final int outgoing = 2130968583;
        public static final int rate = 2130968586;
        public static final int ratedesc = 2130968585;
        public static final int ratethisapp = 2130968665;
        public static final int rel = 2130968609;
        public static final int relativeLayout1 = 2130968599;
        public static final int rellayout = 2130968616;
        public static final int rellayout1 = 2130968629;
        public static final int rellayout2 = 2130968638;
        public static final int satellite = 2130968578;
        public static final int scroll = 2130968620;
        public static final int spincountry = 2130968611;
        public static final int stateVal = 2130968603;
        public static final int stdcode = 2130968632;
        public static final int stdcode1 = 2130968657;
        public static final int stdcode1Val = 2130968658;
        public static final int stdcodeVal = 2130968649;
        public static final int submit = 2130968613;
        public static final int terrain = 2130968579;
        public static final int textViewDetectState = 2130968580;
        public static final int timg = 2130968642;
        public static final int title = 2130968606;
        public static final int title1 = 2130968625;
        public static final int title2 = 2130968635;
        public static final int titlelay = 2130968604;
        public static final int togglebtn = 2130968584;
        public static final int tv1 = 2130968591;
        public static final int tv11 = 2130968597;
        public static final int tv2 = 2130968595;
        public static final int tv21 = 2130968589;
        public static final int tv3 = 2130968596;
        public static final int tv4 = 2130968593;
        public static final int tv5 = 2130968594;
        public static final int tvcountry = 2130968610;
        public static final int webview = 2130968608;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int calllog = 2130903041;
        public static final int calllog_list_item = 2130903042;
        public static final int country_item = 2130903043;
        public static final int customtoast = 2130903044;
        public static final int fb = 2130903045;
        public static final int fbtab = 2130903046;
        public static final int findnumber = 2130903047;
        public static final int home = 2130903048;
        public static final int isdtab = 2130903049;
        public static final int main = 2130903050;
        public static final int rate = 2130903051;
        public static final int simple_spinner_item = 2130903052;
        public static final int single_item = 2130903053;
        public static final int splash = 2130903054;
        public static final int stdcodetab = 2130903055;
    }

    public static final class menu {
        public static final int activity_main = 2131165184;
        public static final int menu = 2131165185;
        public static final int menu_large = 2131165186;
    }

    public static final class string {
        public static final int app_name = 2131034123;
        public static final int common_google_play_services_enable_button = 2131034118;
        public static final int common_google_play_services_enable_text = 2131034117;
        public static final int common_google_play_services_enable_title = 2131034116;
        public static final int common_google_play_services_install_button = 2131034115;
        public static final int common_google_play_services_install_text_phone = 2131034113;
        public static final int common_google_play_services_install_text_tablet = 2131034114;
        public static final int common_google_play_services_install_title = 2131034112;
        public static final int common_google_play_services_unknown_issue = 2131034121;
        public static final int common_google_play_services_update_button = 2131034122;
        public static final int common_google_play_services_update_text = 2131034120;
        public static final int common_google_play_services_update_title = 2131034119;
        public static final int menu_settings = 2131034124;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099651;
        public static final int AppTheme = 2131099648;
        public static final int blinkText = 2131099650;
        public static final int normalText = 2131099649;
    }

    public static final class styleable {
        public static final int[] MapAttrs = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981};
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
    }
}
