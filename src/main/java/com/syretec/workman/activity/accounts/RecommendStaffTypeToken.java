/*
 * A Gson TypeToken that captures the nested generic type
 * BeanCodeScan<BeanCodeScan.CodeScanRecommendStaff>, so the type can be used when parsing JSON.
 */
package com.syretec.workman.activity.accounts;

import com.google.gson.reflect.TypeToken;
import com.syretec.workman.model.BeanCodeScan;

class RecommendStaffTypeToken extends TypeToken<BeanCodeScan<BeanCodeScan.CodeScanRecommendStaff>> {
		final RegAccountsActivity activity;

		RecommendStaffTypeToken(RegAccountsActivity activity) {
			this.activity = activity;
		}
	}
