/*
 * Passes every account call unchanged to the remote data source given to it, with no caching or
 * change to the results. IMHelper's login uses two of these calls in order: getSig for a token,
 * then loginIM with that token.
 */
package com.norvatec.college.data.source;

import com.norvatec.college.data.bean.Operator;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.bean.UserSig;
import com.norvatec.college.data.source.remote.AccountRemoteDataSource;
import com.norvatec.college.sal.uc.Role;
import com.norvatec.college.sal.uc.captcha.CaptchaStyle;

import io.reactivex.Flowable;

public class AccountRepository implements AccountDataSource {

  private final AccountDataSource mAccountRemoteDataSource;

  public AccountRepository( @Remote AccountDataSource accountRemoteDataSource ) {
    mAccountRemoteDataSource = accountRemoteDataSource;
  }

  @Override public Flowable<String> getCaptcha( String mobile, CaptchaStyle style ) {
    return mAccountRemoteDataSource.getCaptcha(mobile,style);
  }

  /**
   * Captcha-based login; the two-argument overload below logs in with an existing token instead.
   */
  @Override public Flowable<Operator> login(Role role, String mobile, String captcha ) {
    return mAccountRemoteDataSource.login(role,mobile,captcha);
  }

  /**
   * Builds a new repository and a new remote source on each call; instances share no state.
   */
  public static AccountRepository create() {
    return new AccountRepository(
            new AccountRemoteDataSource()
    );
  }

  @Override public Flowable<Operator> login(Role role, String token) {
    return mAccountRemoteDataSource.login(role,token);
  }

  @Override public Flowable<UserSig> getSig(Long userId) {
    return mAccountRemoteDataSource.getSig(userId);
  }

  /**
   * IMHelper passes the account's IM username as userId and the token from getSig as sig.
   */
  @Override public Flowable<Boolean> loginIM(String userId, String sig) {
    return mAccountRemoteDataSource.loginIM(userId,sig);
  }

    @Override
    public Flowable<User> queryById(Long userId) {
        return mAccountRemoteDataSource.queryById(userId);
    }

	@Override
	public Flowable<User> addAccount(User user) {
		return mAccountRemoteDataSource.addAccount(user);
	}

	@Override
	public Flowable<User> modAccount(User user) {
		return mAccountRemoteDataSource.modAccount(user);
	}
}
