package com.priderio.d2;

public final class R {
    public static final class xml {
        public static final int network_security_config = 2130968576;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649; 
	public static final int Theme_Dialog_Custom = 2131099650;
    }
    public static final class string {
        public static final int app_name = 2131034112;
        public static final int archive_01 = 2131034113;
        public static final int archive_02 = 2131034114;		
        public static final int archive_03 = 2131034115;	
        public static final int archive_04 = 2131034116;	
        public static final int archive_05 = 2131034117;	
        public static final int archive_06 = 2131034118;	
        public static final int archive_07 = 2131034119;	
        public static final int archive_08 = 2131034120;	
        public static final int archive_09 = 2131034121;	
        public static final int archive_10 = 2131034122;				
    }
    public static final class layout {
		public static final int local_push=2130903040;
    }
    public static final class id {
    	public static final int wm_count = 2131165189;
    	public static final int wm_hint = 2131165187;
    	public static final int wm_icon = 2131165185;
    	public static final int wm_icon_container = 2131165184;
    	public static final int wm_title = 2131165186;
    	public static final int wm_type = 2131165188;
    }
    public static final class drawable {
    	public static final int app_icon = 2130837504;
        public static final int ic_launcher = 2130837505;
        public static final int push_coin = 2130837506;
        public static final int push_medal_01 = 2130837507;
        public static final int push_medal_02 = 2130837508; 
        public static final int push_medal_03 = 2130837509; 
        public static final int push_medal_04 = 2130837510;
        public static final int push_medal_05 = 2130837511;
        public static final int push_medal_06 = 2130837512;
        public static final int push_medal_07 = 2130837513;
        public static final int push_medal_08 = 2130837514;
        public static final int push_medal_09 = 2130837515;
        public static final int push_medal_10 = 2130837516;
        public static final int push_n2o = 2130837517;
        public static final int splash_mm = 2130837518;
        
    }
    public static final class attr {
    }
}
