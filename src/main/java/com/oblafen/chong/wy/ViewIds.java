/*
 * Copies the layout ids from the R class of the com.wen.ong.dos package into constants in this
 * package, so the activities here can name them without importing that R.
 */
package com.oblafen.chong.wy;

import com.wen.ong.dos.R;

/**
 * The ids of the views that the activities look up with findViewById.
 */
public final class ViewIds {
	/**
	 * Each constant mirrors the R.id entry of the same name, so renaming a view id in a layout
	 * also means renaming the matching line here.
	 */
	public static final int topBar = R.id.topBar;
	public static final int ivLogo = R.id.ivLogo;
	public static final int tvAppVersion = R.id.tvAppVersion;
	public static final int ivBellesLettres = R.id.ivBellesLettres;
	public static final int recyclerBellesLettres = R.id.recyclerBellesLettres;
	public static final int tvBellesLettresDetails = R.id.tvBellesLettresDetails;
	public static final int tvBellesLettresDetailsTitle = R.id.tvBellesLettresDetailsTitle;
	public static final int recyclerCollection = R.id.recyclerCollection;
	public static final int tvCollectionEmpty = R.id.tvCollectionEmpty;
	public static final int recyclerCopywriters = R.id.recyclerCopywriters;
	public static final int btnSubmit = R.id.btnSubmit;
	public static final int ivInspiration = R.id.ivInspiration;
	public static final int tvInspirationContent = R.id.tvInspirationContent;
	public static final int list = R.id.list;
}
