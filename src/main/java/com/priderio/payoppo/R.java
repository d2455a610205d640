package com.priderio.payoppo;

public final class R {
	public static final class style {
		public static final int Theme_Dialog_Custom = 2131099650;
	}
	public static final class string {
		public static final int app_name =  2131034112;
	}
}
