/*
 * Reads and writes Course rows in the local greenDAO database behind CourseDataSource, with each
 * operation wrapped into a Flowable by RxUtils.createDataBase. Both reads sort by descending
 * Priority and then by ascending StartTime, and save upserts whole lists.
 */
package com.norvatec.college.data.source.local;

import com.norvatec.college.dao.helper.AccountDBHelper;
import com.norvatec.college.dao.user.CourseDao;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.source.CourseDataSource;
import com.norvatec.college.data.source.Local;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

@Local
public class CourseLocalDataSource implements CourseDataSource {
    /**
     * The DAO is fetched from the AccountDBHelper singleton's session when the instance is built,
     * so that session must already be available.
     */
    private final CourseDao mCourseDao = AccountDBHelper.getInstance().getSession().getCourseDao();

    @Override
    public Flowable<List<Course>> queryIndex(Integer... limits) {

        return RxUtils.createDataBase(() -> {
            QueryBuilder<Course> builder = mCourseDao.queryBuilder();

            //查询条件为在线上数据
            builder.where(CourseDao.Properties.IsOnline.eq(true))
                    .orderDesc(CourseDao.Properties.Priority)
                    .orderAsc(CourseDao.Properties.StartTime);
            //如果有分页数据则应用分页
            if (limits.length == 2) {
                // Paging applies only when exactly two values are passed, read as offset then
                // limit: queryIndex(20, 10) skips 20 rows and returns up to 10, while zero, one or
                // three values return every online course.
                builder.offset(limits[0]);
                builder.limit(limits[1]);
            }
            return builder.build().list();

        });


    }

    @Override
    public Flowable<List<Course>> query(Collection<Long> ids) {
        // Results keep the queryIndex ordering, not the order of ids, and an id with no row simply
        // contributes nothing.
        return RxUtils.createDataBase(() -> mCourseDao.queryBuilder()
                .where(CourseDao.Properties.Id.in(ids)).orderDesc(CourseDao.Properties.Priority)
                .orderAsc(CourseDao.Properties.StartTime)
                .build()
                .list());
    }

    /**
     * Upserts all courses in one transaction, replacing rows with the same key, and hands back the
     * same list.
     */
    public Flowable<List<Course>> save(List<Course> courses) {

        return RxUtils.createDataBase(() -> {
            mCourseDao.insertOrReplaceInTx(courses);
            return courses;
        });
    }
}
