/*
 * Checks the name, ID number and mobile typed on the identity form, and calls onValidated only
 * when all three pass. Checks stop at the first failure and show that failure's message as type 1.
 * On the first attach it also loads the stored identity info into the view.
 */
package com.welnefen.cxh.presenter;

import android.text.TextUtils;

import com.welnefen.cxh.annotation.MainScheduler;
import com.welnefen.cxh.core.AppConfig2;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.error.Functions;
import com.welnefen.cxh.utils.regex.RegexUtils;
import com.welnefen.cxh.view.IdentityFormView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import io.reactivex.Scheduler;

/**
 * 实名认证中本人信息presenter
 */
public final class IdentityFormPresenter extends BasePresenter<IdentityFormView> {

	private final UserManager userManager;

	private final ApiService apiService;

	private final Scheduler scheduler;

	private final AppConfig2 appConfig;

	@Override
	public final void attachView(IdentityFormView view) {
		super.attachView(view);
		// firstAttach is cleared before the request, so the identity info is fetched only once per
		// presenter.
		if (firstAttach) {
			firstAttach = false;
			apiService.getIdentityInfo()
					.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
					.observeOn(scheduler)
					.subscribe(resp -> mView.showIdentityInfo(resp.getData()),
							Functions.defaultErrorHandler()::onError);
		}
	}

	@Inject
	IdentityFormPresenter(
			UserManager userManager,
			ApiService apiService,
			@MainScheduler Scheduler scheduler,
			AppConfig2 appConfig) {
		this.userManager = userManager;
		this.apiService = apiService;
		this.scheduler = scheduler;
		this.appConfig = appConfig;
	}

	public final void validateIdentityForm(
			CharSequence name,
			CharSequence idNumber,
			CharSequence mobile) {
		// Validation is skipped while the view is busy, so neither a message nor onValidated
		// follows.
		if (mView.isBusy()) return;
		//校验真实姓名
		if (TextUtils.isEmpty(name)) {
			mView.showMessage(1, "请输入正确的本人真实姓名");
			return;
		}
		// A name containing either dot separator skips the character-class check and only needs a
		// length of 2 to 10. For example, a 6-character dotted name passes.
		if (name.toString().contains("·") || name.toString().contains("•")) {
			if (name.length() < 2) {
				mView.showMessage(1, "请输入正确的本人真实姓名");
				return;
			}
			if (name.length() > 10) {
				mView.showMessage(1, "请输入正确的本人真实姓名");
				return;
			}
		} else {
			// Without a dot, the name must consist only of characters in the range U+4E00 to
			// U+9FA5, with a length of 2 to 7. An 8-character name fails the >= 8 check.
			if (!RegexUtils.matches("^[\\u4e00-\\u9fa5]+$", name)) {
				mView.showMessage(1, "请输入正确的本人真实姓名");
				return;
			}
			if (name.length() < 2) {
				mView.showMessage(1, "请输入正确的本人真实姓名");
				return;
			}
			if (name.length() >= 8) {
				mView.showMessage(1, "请输入正确的本人真实姓名");
				return;
			}
		}
		//校验身份证号码
		if (!RegexUtils.matches(
				"^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$", idNumber)
				&& !RegexUtils.matches(
				"^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$", idNumber)) {
			// The ID number passes if it matches either pattern: an 18-character form (6 digits, a
			// year starting 1 to 9, month, day, 3 digits, then a digit or X) or a 15-digit form.
			// For example, month 13 fails both patterns.
			mView.showMessage(1, "请输入正确的本人身份证号");
			return;
		}
		//校验手机号
		if (!RegexUtils.matches("^[1]\\d{10}$", mobile)) {
			// The mobile must be exactly 11 digits with a leading 1.
			mView.showMessage(1, "手机号码失效，请检查");
			return;
		}

		mView.onValidated();
	}
}
