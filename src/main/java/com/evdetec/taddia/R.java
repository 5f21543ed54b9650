package com.evdetec.taddia;

public final class R {
    public static final class attr {
        /** <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>BANNER</code></td><td>0</td><td></td></tr>
<tr><td><code>FULL_BANNER</code></td><td>1</td><td></td></tr>
<tr><td><code>LEADERBOARD</code></td><td>2</td><td></td></tr>
<tr><td><code>MEDIUM_RECTANGLE</code></td><td>3</td><td></td></tr>
<tr><td><code>WIDE_SKYSCRAPER</code></td><td>4</td><td></td></tr>
<tr><td><code>SMART_BANNER</code></td><td>5</td><td></td></tr>
</table>
         */
        public static final int adSize=0x7f010000;
        /** 
         <p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx'.                 For more details see <a href="/guide/topics/resources/available-resources.html#string">String Value</a>.
         */
        public static final int adSizes=0x7f010001;
        /** 
         <p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx'.                 For more details see <a href="/guide/topics/resources/available-resources.html#string">String Value</a>.
         */
        public static final int adUnitId=0x7f010002;
        /** 
         <p>Must be a floating point value, such as "<code>1.2</code>".
         */
        public static final int cameraBearing=0x7f010004;
        /** 
         <p>Must be a floating point value, such as "<code>1.2</code>".
         */
        public static final int cameraTargetLat=0x7f010005;
        /** 
         <p>Must be a floating point value, such as "<code>1.2</code>".
         */
        public static final int cameraTargetLng=0x7f010006;
        /** 
         <p>Must be a floating point value, such as "<code>1.2</code>".
         */
        public static final int cameraTilt=0x7f010007;
        /** 
         <p>Must be a floating point value, such as "<code>1.2</code>".
         */
        public static final int cameraZoom=0x7f010008;
        /** <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>none</code></td><td>0</td><td></td></tr>
<tr><td><code>normal</code></td><td>1</td><td></td></tr>
<tr><td><code>satellite</code></td><td>2</td><td></td></tr>
<tr><td><code>terrain</code></td><td>3</td><td></td></tr>
<tr><td><code>hybrid</code></td><td>4</td><td></td></tr>
</table>
         */
        public static final int mapType=0x7f010003;
        /** 
         <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int uiCompass=0x7f010009;
        /** 
         <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int uiRotateGestures=0x7f01000a;
        /** 
         <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int uiScrollGestures=0x7f01000b;
        /** 
         <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int uiTiltGestures=0x7f01000c;
        /** 
         <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int uiZoomControls=0x7f01000d;
        /** 
         <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int uiZoomGestures=0x7f01000e;
        /** 
         <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int useViewLifecycle=0x7f01000f;
        /** 
         <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int zOrderOnTop=0x7f010010;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f040009;
        public static final int common_signin_btn_dark_text_default=0x7f040000;
        public static final int common_signin_btn_dark_text_disabled=0x7f040002;
        public static final int common_signin_btn_dark_text_focused=0x7f040003;
        public static final int common_signin_btn_dark_text_pressed=0x7f040001;
        public static final int common_signin_btn_default_background=0x7f040008;
        public static final int common_signin_btn_light_text_default=0x7f040004;
        public static final int common_signin_btn_light_text_disabled=0x7f040006;
        public static final int common_signin_btn_light_text_focused=0x7f040007;
        public static final int common_signin_btn_light_text_pressed=0x7f040005;
        public static final int common_signin_btn_text_dark=0x7f04000a;
        public static final int common_signin_btn_text_light=0x7f04000b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int avanti=0x7f020000;
        public static final int background=0x7f020001;
        public static final int background2=0x7f020002;
        public static final int bionda=0x7f020003;
        public static final int bot=0x7f020004;
        public static final int bottonelistino=0x7f020005;
        public static final int busto=0x7f020006;
        public static final int camerafoto=0x7f020007;
        public static final int checked=0x7f020008;
        public static final int chiamataassistita=0x7f020009;
        public static final int codiceamicobackground=0x7f02000a;
        public static final int common_signin_btn_icon_dark=0x7f02000b;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02000c;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02000d;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02000e;
        public static final int common_signin_btn_icon_disabled_light=0x7f02000f;
        public static final int common_signin_btn_icon_focus_dark=0x7f020010;
        public static final int common_signin_btn_icon_focus_light=0x7f020011;
        public static final int common_signin_btn_icon_light=0x7f020012;
        public static final int common_signin_btn_icon_normal_dark=0x7f020013;
        public static final int common_signin_btn_icon_normal_light=0x7f020014;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020015;
        public static final int common_signin_btn_icon_pressed_light=0x7f020016;
        public static final int common_signin_btn_text_dark=0x7f020017;
        public static final int common_signin_btn_text_disabled_dark=0x7f020018;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020019;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02001a;
        public static final int common_signin_btn_text_disabled_light=0x7f02001b;
        public static final int common_signin_btn_text_focus_dark=0x7f02001c;
        public static final int common_signin_btn_text_focus_light=0x7f02001d;
        public static final int common_signin_btn_text_light=0x7f02001e;
        public static final int common_signin_btn_text_normal_dark=0x7f02001f;
        public static final int common_signin_btn_text_normal_light=0x7f020020;
        public static final int common_signin_btn_text_pressed_dark=0x7f020021;
        public static final int common_signin_btn_text_pressed_light=0x7f020022;
        public static final int dovesei=0x7f020023;
        public static final int dueterzi=0x7f020024;
        public static final int duetre=0x7f020025;
        public static final int edittext=0x7f020026;
        public static final int fatto=0x7f020027;
        public static final int fondoicona=0x7f020028;
        public static final int home=0x7f020029;
        public static final int homebutton=0x7f02002a;
        public static final int ic_launcher=0x7f02002b;
        public static final int ic_plusone_medium_off_client=0x7f02002c;
        public static final int ic_plusone_small_off_client=0x7f02002d;
        public static final int ic_plusone_standard_off_client=0x7f02002e;
        public static final int ic_plusone_tall_off_client=0x7f02002f;
        public static final int indietro=0x7f020030;
        public static final int infobutton=0x7f020031;
        public static final int inforosso=0x7f020032;
        public static final int inforosso2=0x7f020033;
        public static final int inserisci_bottone=0x7f020034;
        public static final int inviabottone=0x7f020035;
        public static final int marker=0x7f020036;
        public static final int numeriutili=0x7f020037;
        public static final int puntogiallo=0x7f020038;
        public static final int radiobutton=0x7f020039;
        public static final int richiediassistenza=0x7f02003a;
        public static final int schermomacchinatesto=0x7f02003b;
        public static final int secondoschermomacchina=0x7f02003c;
        public static final int sinistri=0x7f02003d;
        public static final int soccorsostradale=0x7f02003e;
        public static final int splash=0x7f02003f;
        public static final int taddialogo=0x7f020040;
        public static final int telefono=0x7f020041;
        public static final int tizio=0x7f020042;
        public static final int tretre=0x7f020043;
        public static final int unchecked=0x7f020044;
        public static final int uno=0x7f020045;
        public static final int uno_box=0x7f020046;
        public static final int unosenzatesto=0x7f020047;
        public static final int unotre=0x7f020048;
    }
    public static final class id {
        public static final int CtxLblOpc1=0x7f050077;
        public static final int CtxLblOpc2=0x7f050078;
        public static final int TextView01=0x7f050053;
        public static final int TextView02=0x7f05005a;
        public static final int TextView03=0x7f050058;
        public static final int TextView04=0x7f05004c;
        public static final int TextView05=0x7f05004b;
        public static final int TextView06=0x7f050057;
        public static final int TextView07=0x7f050056;
        public static final int TextView08=0x7f050055;
        public static final int TextView09=0x7f050054;
        public static final int TextView10=0x7f050052;
        public static final int TextView11=0x7f050051;
        public static final int TextView12=0x7f050050;
        public static final int TextView13=0x7f05004f;
        public static final int TextView18=0x7f05004e;
        public static final int TextView19=0x7f05004d;
        public static final int TextView201=0x7f050011;
        public static final int TextView22=0x7f05004a;
        public static final int TextView23=0x7f050049;
        public static final int action_settings=0x7f050076;
        public static final int aggiungi=0x7f050044;
        public static final int assicurazione_controparte=0x7f050074;
        public static final int avantia5=0x7f050043;
        public static final int bionda=0x7f050042;
        public static final int botones=0x7f05005d;
        public static final int cancellare=0x7f050067;
        public static final int cancellare1=0x7f050022;
        public static final int cancellare2=0x7f050028;
        public static final int cancellare3=0x7f050025;
        public static final int cap=0x7f050062;
        public static final int carabinieri=0x7f05003d;
        public static final int citta=0x7f050063;
        public static final int codiceamico1=0x7f05000c;
        public static final int cognome=0x7f050060;
        public static final int cognome_controparte=0x7f050072;
        public static final int cognomeuno=0x7f05000b;
        public static final int container=0x7f050005;
        public static final int contenido=0x7f050038;
        public static final int datiposizione=0x7f050037;
        public static final int deposizione=0x7f050066;
        public static final int descrizione=0x7f050075;
        public static final int dovesei=0x7f050018;
        public static final int doveseibutton=0x7f050030;
        public static final int editText=0x7f05006a;
        public static final int editText2=0x7f05006b;
        public static final int editText3=0x7f05006c;
        public static final int editText4=0x7f05006d;
        public static final int email=0x7f050065;
        public static final int fatto4=0x7f050069;
        public static final int galleryim=0x7f05001f;
        public static final int home=0x7f050015;
        public static final int hybrid=0x7f050004;
        public static final int i1=0x7f050021;
        public static final int i2=0x7f050027;
        public static final int i3=0x7f050024;
        public static final int imageView=0x7f05001a;
        public static final int imageView1=0x7f050010;
        public static final int imageView2=0x7f05002a;
        public static final int imageView3=0x7f050013;
        public static final int imageView4=0x7f050029;
        public static final int imageView5=0x7f05001b;
        public static final int indirizzo=0x7f050061;
        public static final int inizio=0x7f05002e;
        public static final int inserisci1=0x7f05000d;
        public static final int l=0x7f050035;
        public static final int layassistenza=0x7f050039;
        public static final int layavanti=0x7f050019;
        public static final int laylay=0x7f050036;
        public static final int layoutim=0x7f050046;
        public static final int linearLayout=0x7f050007;
        public static final int linearLayout1=0x7f05005c;
        public static final int linearLayout2=0x7f050009;
        public static final int listView=0x7f050045;
        public static final int map=0x7f050032;
        public static final int menu=0x7f050014;
        public static final int nome=0x7f05005f;
        public static final int nome_controparte=0x7f050071;
        public static final int nomeuno=0x7f05000a;
        public static final int none=0x7f050000;
        public static final int normal=0x7f050001;
        public static final int numeriutili=0x7f050017;
        public static final int numeriutilibutton=0x7f05002f;
        public static final int polizia=0x7f05003b;
        public static final int prueba1=0x7f05002b;
        public static final int r1=0x7f050020;
        public static final int r2=0x7f050026;
        public static final int r3=0x7f050023;
        public static final int r4=0x7f05006e;
        public static final int r5=0x7f050070;
        public static final int r6=0x7f05006f;
        public static final int radioButton1=0x7f05005b;
        public static final int satellite=0x7f050002;
        public static final int scatta=0x7f05001c;
        public static final int scattaim=0x7f05001d;
        public static final int scrollView=0x7f05002c;
        public static final int scrollView1=0x7f050048;
        public static final int scrollView2=0x7f050047;
        public static final int sinistri=0x7f050016;
        public static final int tabbar=0x7f050031;
        public static final int targa_controparte=0x7f050073;
        public static final int targafalta=0x7f050059;
        public static final int telefono=0x7f050064;
        public static final int terrain=0x7f050003;
        public static final int testimone=0x7f050068;
        public static final int textView=0x7f050008;
        public static final int textView1=0x7f05002d;
        public static final int textView2=0x7f05000e;
        public static final int textView3=0x7f05000f;
        public static final int textView4=0x7f05001e;
        public static final int textView5=0x7f050041;
        public static final int textView6=0x7f05003a;
        public static final int textView7=0x7f05003c;
        public static final int textView8=0x7f05003e;
        public static final int textView9=0x7f050040;
        public static final int titlebar=0x7f050012;
        public static final int titolotestimone=0x7f05005e;
        public static final int verde=0x7f05003f;
        public static final int via=0x7f050033;
        public static final int via2=0x7f050034;
        public static final int view=0x7f050006;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class layout {
        public static final int activitymain=0x7f030000;
        public static final int aggiungi=0x7f030001;
        public static final int cuatro=0x7f030002;
        public static final int dieci=0x7f030003;
        public static final int inizio=0x7f030004;
        public static final int menu=0x7f030005;
        public static final int nove=0x7f030006;
        public static final int otto=0x7f030007;
        public static final int quatrodue=0x7f030008;
        public static final int riepilogo=0x7f030009;
        public static final int scrollprueba=0x7f03000a;
        public static final int secondoschermo=0x7f03000b;
        public static final int sei=0x7f03000c;
        public static final int testimoni=0x7f03000d;
        public static final int tre=0x7f03000e;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
        public static final int menu_ctx_etiqueta=0x7f0a0001;
    }
    public static final class string {
        public static final int action_settings=0x7f06001b;
        public static final int app_name=0x7f06001a;
        public static final int auth_client_needs_enabling_title=0x7f060015;
        public static final int auth_client_needs_installation_title=0x7f060016;
        public static final int auth_client_needs_update_title=0x7f060017;
        public static final int auth_client_play_services_err_notification_msg=0x7f060018;
        public static final int auth_client_requested_by_msg=0x7f060019;
        public static final int auth_client_using_bad_version_title=0x7f060014;
        public static final int common_google_play_services_enable_button=0x7f060006;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060004;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text_phone=0x7f060001;
        public static final int common_google_play_services_install_text_tablet=0x7f060002;
        public static final int common_google_play_services_install_title=0x7f060000;
        public static final int common_google_play_services_invalid_account_text=0x7f06000c;
        public static final int common_google_play_services_invalid_account_title=0x7f06000b;
        public static final int common_google_play_services_network_error_text=0x7f06000a;
        public static final int common_google_play_services_network_error_title=0x7f060009;
        public static final int common_google_play_services_unknown_issue=0x7f06000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f060010;
        public static final int common_google_play_services_unsupported_text=0x7f06000f;
        public static final int common_google_play_services_unsupported_title=0x7f06000e;
        public static final int common_google_play_services_update_button=0x7f060011;
        public static final int common_google_play_services_update_text=0x7f060008;
        public static final int common_google_play_services_update_title=0x7f060007;
        public static final int common_signin_button_text=0x7f060012;
        public static final int common_signin_button_text_long=0x7f060013;
        public static final int hello_world=0x7f06001c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
         
 <p>Includes the following attributes:</p>
 <table>
 <colgroup align="left" />
 <colgroup align="left" />
 <tr><th>Attribute</th><th>Description</th></tr>
 <tr><td><code>{@link #AdsAttrs_adSize com.google.android.gms:adSize}</code></td><td></td></tr>
 <tr><td><code>{@link #AdsAttrs_adSizes com.google.android.gms:adSizes}</code></td><td></td></tr>
 <tr><td><code>{@link #AdsAttrs_adUnitId com.google.android.gms:adUnitId}</code></td><td></td></tr>
 </table>
 @see #AdsAttrs_adSize
 @see #AdsAttrs_adSizes
 @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#adSize}
  attribute's value can be found in the {@link #AdsAttrs} array.
         
<p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>BANNER</code></td><td>0</td><td></td></tr>
<tr><td><code>FULL_BANNER</code></td><td>1</td><td></td></tr>
<tr><td><code>LEADERBOARD</code></td><td>2</td><td></td></tr>
<tr><td><code>MEDIUM_RECTANGLE</code></td><td>3</td><td></td></tr>
<tr><td><code>WIDE_SKYSCRAPER</code></td><td>4</td><td></td></tr>
<tr><td><code>SMART_BANNER</code></td><td>5</td><td></td></tr>
</table>
@attr name com.google.android.gms:adSize
 @see #AdsAttrs
         */
        public static final int AdsAttrs_adSize=0;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#adSizes}
  attribute's value can be found in the {@link #AdsAttrs} array.
         
<p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx'.                 For more details see <a href="/guide/topics/resources/available-resources.html#string">String Value</a>.
@attr name com.google.android.gms:adSizes
 @see #AdsAttrs
         */
        public static final int AdsAttrs_adSizes=1;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#adUnitId}
  attribute's value can be found in the {@link #AdsAttrs} array.
         
<p>Must be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx'.                 For more details see <a href="/guide/topics/resources/available-resources.html#string">String Value</a>.
@attr name com.google.android.gms:adUnitId
 @see #AdsAttrs
         */
        public static final int AdsAttrs_adUnitId=2;
        /** Attributes that can be used with a MapAttrs.
         
 <p>Includes the following attributes:</p>
 <table>
 <colgroup align="left" />
 <colgroup align="left" />
 <tr><th>Attribute</th><th>Description</th></tr>
 <tr><td><code>{@link #MapAttrs_cameraBearing com.google.android.gms:cameraBearing}</code></td><td></td></tr>
 <tr><td><code>{@link #MapAttrs_cameraTargetLat com.google.android.gms:cameraTargetLat}</code></td><td></td></tr>
 <tr><td><code>{@link #MapAttrs_cameraTargetLng com.google.android.gms:cameraTargetLng}</code></td><td></td></tr>
 <tr><td><code>{@link #MapAttrs_cameraTilt com.google.android.gms:cameraTilt}</code></td><td></td></tr>
 <tr><td><code>{@link #MapAttrs_cameraZoom com.google.android.gms:cameraZoom}</code></td><td></td></tr>
 <tr><td><code>{@link #MapAttrs_mapType com.google.android.gms:mapType}</code></td><td></td></tr>
 <tr><td><code>{@link #MapAttrs_uiCompass com.google.android.gms:uiCompass}</code></td><td></td></tr>
 <tr><td><code>{@link #MapAttrs_uiRotateGestures com.google.android.gms:uiRotateGestures}</code></td><td></td></tr>
 <tr><td><code>{@link #MapAttrs_uiScrollGestures com.google.android.gms:uiScrollGestures}</code></td><td></td></tr>
 <tr><td><code>{@link #MapAttrs_uiTiltGestures com.google.android.gms:uiTiltGestures}</code></td><td></td></tr>
 <tr><td><code>{@link #MapAttrs_uiZoomControls com.google.android.gms:uiZoomControls}</code></td><td></td></tr>
 <tr><td><code>{@link #MapAttrs_uiZoomGestures com.google.android.gms:uiZoomGestures}</code></td><td></td></tr>
 <tr><td><code>{@link #MapAttrs_useViewLifecycle com.google.android.gms:useViewLifecycle}</code></td><td></td></tr>
 <tr><td><code>{@link #MapAttrs_zOrderOnTop com.google.android.gms:zOrderOnTop}</code></td><td></td></tr>
 </table>
 @see #MapAttrs_cameraBearing
 @see #MapAttrs_cameraTargetLat
 @see #MapAttrs_cameraTargetLng
 @see #MapAttrs_cameraTilt
 @see #MapAttrs_cameraZoom
 @see #MapAttrs_mapType
 @see #MapAttrs_uiCompass
 @see #MapAttrs_uiRotateGestures
 @see #MapAttrs_uiScrollGestures
 @see #MapAttrs_uiTiltGestures
 @see #MapAttrs_uiZoomControls
 @see #MapAttrs_uiZoomGestures
 @see #MapAttrs_useViewLifecycle
 @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs={
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010
        };
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#cameraBearing}
  attribute's value can be found in the {@link #MapAttrs} array.
         
<p>Must be a floating point value, such as "<code>1.2</code>".
@attr name com.google.android.gms:cameraBearing
 @see #MapAttrs
         */
        public static final int MapAttrs_cameraBearing=1;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#cameraTargetLat}
  attribute's value can be found in the {@link #MapAttrs} array.
         
<p>Must be a floating point value, such as "<code>1.2</code>".
@attr name com.google.android.gms:cameraTargetLat
 @see #MapAttrs
         */
        public static final int MapAttrs_cameraTargetLat=2;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#cameraTargetLng}
  attribute's value can be found in the {@link #MapAttrs} array.
         
<p>Must be a floating point value, such as "<code>1.2</code>".
@attr name com.google.android.gms:cameraTargetLng
 @see #MapAttrs
         */
        public static final int MapAttrs_cameraTargetLng=3;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#cameraTilt}
  attribute's value can be found in the {@link #MapAttrs} array.
         
<p>Must be a floating point value, such as "<code>1.2</code>".
@attr name com.google.android.gms:cameraTilt
 @see #MapAttrs
         */
        public static final int MapAttrs_cameraTilt=4;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#cameraZoom}
  attribute's value can be found in the {@link #MapAttrs} array.
         
<p>Must be a floating point value, such as "<code>1.2</code>".
@attr name com.google.android.gms:cameraZoom
 @see #MapAttrs
         */
        public static final int MapAttrs_cameraZoom=5;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#mapType}
  attribute's value can be found in the {@link #MapAttrs} array.
         
<p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>none</code></td><td>0</td><td></td></tr>
<tr><td><code>normal</code></td><td>1</td><td></td></tr>
<tr><td><code>satellite</code></td><td>2</td><td></td></tr>
<tr><td><code>terrain</code></td><td>3</td><td></td></tr>
<tr><td><code>hybrid</code></td><td>4</td><td></td></tr>
</table>
@attr name com.google.android.gms:mapType
 @see #MapAttrs
         */
        public static final int MapAttrs_mapType=0;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#uiCompass}
  attribute's value can be found in the {@link #MapAttrs} array.
         
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
@attr name com.google.android.gms:uiCompass
 @see #MapAttrs
         */
        public static final int MapAttrs_uiCompass=6;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#uiRotateGestures}
  attribute's value can be found in the {@link #MapAttrs} array.
         
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
@attr name com.google.android.gms:uiRotateGestures
 @see #MapAttrs
         */
        public static final int MapAttrs_uiRotateGestures=7;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#uiScrollGestures}
  attribute's value can be found in the {@link #MapAttrs} array.
         
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
@attr name com.google.android.gms:uiScrollGestures
 @see #MapAttrs
         */
        public static final int MapAttrs_uiScrollGestures=8;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#uiTiltGestures}
  attribute's value can be found in the {@link #MapAttrs} array.
         
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
@attr name com.google.android.gms:uiTiltGestures
 @see #MapAttrs
         */
        public static final int MapAttrs_uiTiltGestures=9;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#uiZoomControls}
  attribute's value can be found in the {@link #MapAttrs} array.
         
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
@attr name com.google.android.gms:uiZoomControls
 @see #MapAttrs
         */
        public static final int MapAttrs_uiZoomControls=10;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#uiZoomGestures}
  attribute's value can be found in the {@link #MapAttrs} array.
         
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
@attr name com.google.android.gms:uiZoomGestures
 @see #MapAttrs
         */
        public static final int MapAttrs_uiZoomGestures=11;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#useViewLifecycle}
  attribute's value can be found in the {@link #MapAttrs} array.
         
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
@attr name com.google.android.gms:useViewLifecycle
 @see #MapAttrs
         */
        public static final int MapAttrs_useViewLifecycle=12;
        /**
         <p>This symbol is the offset where the {@link com.evdetec.taddia.R.attr#zOrderOnTop}
  attribute's value can be found in the {@link #MapAttrs} array.
         
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
@attr name com.google.android.gms:zOrderOnTop
 @see #MapAttrs
         */
        public static final int MapAttrs_zOrderOnTop=13;
    }
}
