/*
 * Supports a course detail screen. It wraps course detail text or an image URL in HTML with a
 * mobile viewport and image scaling, and regroups chapters into owned and unpaid sections, each
 * headed by a marker row. It loads course info and coupon status from two models and forwards them
 * to the view. It also runs a one-second countdown held in the countDownTimer field; detach
 * cancels it so no ticks reach a detached view.
 */
package app.college.presenter;

import android.os.CountDownTimer;

import com.dralano.nut.college.bean.CourseGoodInfoBean;
import com.dralano.nut.college.bean.CourseListBean;
import com.dralano.nut.college.bean.HasCouponBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.college.bean.CourseGoodsRequest;
import app.college.bean.CouponApi;
import app.college.contract.CourseContract;
import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;

public class CoursePresenter extends ViewPresenter<CourseContract.View> implements CourseContract.Presenter {

    public CourseGoodsRequest model = new CourseGoodsRequest();
    public CouponApi couponModel = new CouponApi();
    public CountDownTimer countDownTimer;

    /**
     * Puts a head with a viewport meta tag and a style that limits images to the page width before
     * the detail, then appends closing tags. The detail is inserted verbatim, without escaping.
     */
    public String buildDetailHtml(String detail) {
        String html = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;} div{width:100% }</style>" +
                "</head>";
        html = html + detail + "\n" +
                "</script>\n" +
                "</body>\n" +
                "</html>";
        return html;
    }

    /**
     * Returns a new list laid out as: header row (chapterId 1, "已拥有章节"), owned chapters, header
     * row (chapterId 2, "待支付章节"), unpaid chapters. Both headers appear even when a group is empty.
     * The input beans themselves are modified by setNumber.
     */
    public List<CourseListBean> sortCourseChapters( List<CourseListBean> chapterList) {

        List<CourseListBean> newList = new ArrayList<>();
        List<CourseListBean> listBuy = new ArrayList<>();
        CourseListBean ownedHeader = new CourseListBean();
        ownedHeader.setChapterId(1);
        ownedHeader.setChapter_name("已拥有章节");
        listBuy.add(ownedHeader);
        List<CourseListBean> listNoBuy = new ArrayList<>();
        CourseListBean unpaidHeader = new CourseListBean();
        unpaidHeader.setChapterId(2);
        unpaidHeader.setChapter_name("待支付章节");
        listNoBuy.add(unpaidHeader);

        for (int i = 0; i < chapterList.size(); i++) {
            CourseListBean p = chapterList.get(i);
            // Numbers follow input order before the split, so a chapter keeps its original
            // position number. The 9th becomes "09" and the 10th "10".
            int number = i + 1;
            p.setNumber(number < 10 ? ("0" + number) : String.valueOf(number));
            // has_pay 0 counts as unpaid, and any other value counts as owned.
            if (p.getHas_pay() == 0) {
                listNoBuy.add(p);
            } else  {
                listBuy.add(p);
            }
        }

        newList.addAll(listBuy);
        newList.addAll(listNoBuy);

        return newList;
    }

    @Override
    public void loadCourseDetail(HashMap<String, String> map) {
        model.loadCourseGoodsInfo(map, new HttpCallback<CourseGoodInfoBean>() {
            @Override
            public void onSuccess(CourseGoodInfoBean data) {

                // The progress indicator is dismissed on both success and failure before the
                // result is delivered.
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().onCourseInfoLoaded(data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().onFail(status, msg);
                }
            }
        });
    }

    /**
     * Same head as buildDetailHtml, but the body is a single img tag whose src is the given
     * string, inserted without escaping.
     */
    public String buildImageHtml(String image) {
        String html = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;} div{width:100% }</style>" +
                "</head>\n";
        html = html +
                "<img src=\"" + image + "\"/>\n" +
                "</script>\n" +
                "</body>\n" +
                "</html>";
        return html;
    }

    public void checkCoupon(String sku, int id, String type) {
        // The page id and page type go in the parameter map, and the sku is passed to hasCoupon
        // separately.
        Map<String, String> params = new HashMap<>(2);
        params.put("page_id", String.valueOf(id));
        params.put("page_type", type);
        couponModel.hasCoupon(sku, params, new HttpCallback<HasCouponBean>() {
            @Override
            public void onSuccess(HasCouponBean data) {
                if (getView() != null) {
                    getView().onCouponLoaded(data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (getView() != null) {
                    getView().onFail(status, msg);
                }
            }
        });
    }

    @Override
    public void detach() {
        // Cancelling after detach stops the timer's pending ticks, which would otherwise keep
        // calling getView.
        super.detach();
        cancelCountdown();
    }

    public void cancelCountdown() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the field makes a second cancelCountdown call a no-op.
            countDownTimer = null;
        }
    }

    @Override
    public void startCountdown(long time) {
        // Counts down from time milliseconds with a tick every 1000 ms, and ends with onFinish.
        countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Splits the remaining time into days, hours, minutes and seconds. For 90,061,000
                // ms: days=1, hours=3,661,000/3,600,000=1, minutes=61,000/60,000=1,
                // seconds=90,061-86,400-3,600-60=1. The day constant 86,400,000 fits in an int.
                long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (millisUntilFinished
                        - days * (1000 * 60 * 60 * 24)
                        - hours * (1000 * 60 * 60)) / (1000 * 60);
                long seconds = (millisUntilFinished / 1000
                        - days * 24 * 60 * 60
                        - hours * 60 * 60
                        - minutes * 60);

                if (getView() != null) {
                    // Each part is padded to two digits, so 5 becomes "05". Days of 100 or more
                    // print in full.
                    String d = days < 10 ? ("0" + days) : ("" + days);
                    String h = hours < 10 ? ("0" + hours) : ("" + hours);
                    String m = minutes < 10 ? ("0" + minutes) : ("" + minutes);
                    String s = seconds < 10 ? ("0" + seconds) : ("" + seconds);

                    getView().onCountdownTick(d, h, m, s);
                }
            }

            @Override
            public void onFinish() {
                if (getView() != null) {
                    getView().onCountdownStop();
                }
            }
        };
        countDownTimer.start();

    }
}
