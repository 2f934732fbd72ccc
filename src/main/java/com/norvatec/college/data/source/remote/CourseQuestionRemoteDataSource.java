/*
 * Loads the quiz questions of one course from the remote query API and turns each question's JSON
 * body into a plain question text plus a list of lettered options. The request is built and run
 * inside the RxUtils.create callback, and its result goes through RxUtils.subscriberResult. A map
 * step then rewrites each question in place. The whole chain, including that mapping, is composed
 * with OnOfflineErrorReturn, which is given an empty LinkedList.
 */
package com.norvatec.college.data.source.remote;

import com.alibaba.fastjson.TypeReference;
import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.data.bean.CourseQuestionAnswer;
import com.norvatec.college.data.source.CourseQuestionDataSource;
import com.norvatec.college.sal.thor.QueryApi;
import com.norvatec.college.sal.thor.api.ConditionFunc;
import com.norvatec.college.sal.thor.api.ModelType;
import com.norvatec.college.sal.thor.api.QueryRequest;
import com.norvatec.college.sal.thor.api.QueryResponse;
import com.norvatec.college.sal.thor.api.squirrelCourseQuestion.SquirrelCourseQuestionConditionField;
import com.norvatec.college.sal.thor.api.squirrelCourseQuestion.SquirrelCourseQuestionTypeField;
import com.norvatec.college.utils.JSONHelper;
import com.norvatec.college.utils.rx.OnOfflineErrorReturn;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class CourseQuestionRemoteDataSource implements CourseQuestionDataSource {
    @Override
    public Flowable<List<CourseQuestion>> query(final Integer courseId) {
        return RxUtils.<List<CourseQuestion>>create(subscriber -> {
            QueryRequest queryRequest = new QueryRequest();
            queryRequest.addFields(getFields());
            // Only questions whose squirrelCourseId equals the given courseId are returned,
            // ordered by the question id with the order flag set to false.
            queryRequest.addCondition(ConditionFunc.EQ, SquirrelCourseQuestionConditionField.squirrelCourseId, courseId);
            queryRequest.addOrderBy(SquirrelCourseQuestionTypeField.id, false);

            QueryResponse queryApi = new QueryApi.Builder()
                    .setRequest(queryRequest)
                    .setType(new TypeReference<QueryResponse<CourseQuestion>>() {
                    })
                    .execute(ModelType.squirrelCourseQuestion);

            // The response is handed to the subscriber here, so the map below only ever sees what
            // subscriberResult emits.
            RxUtils.subscriberResult(subscriber, queryApi);

        }).map(courseQuestions -> {
            for (CourseQuestion question : courseQuestions) {
                // Type 2 questions are left untouched: their question text stays as stored and
                // their items are never set.
                if (question.getType() == 2) continue;
                // The stored question is a JSON object of strings, for example
                // {"content":"Q","A":"x","B":"y"}, which becomes question "Q" with items A=x and
                // B=y.
                HashMap<String, String> map = JSONHelper.fromJson(question.getQuestion(), new TypeReference<HashMap<String, String>>() {
                });
                question.setQuestion(map.get("content"));
                List<CourseQuestionAnswer> answers = new LinkedList<>();
                // Options are stored under consecutive letter keys "A", "B", ...
                for (int i = 'A'; true; i++) {
                    String answer = map.get(String.valueOf((char) i));
                    // Scanning stops at the first missing letter, so with keys A, B and D only A
                    // and B become items.
                    if (answer == null)break;
                    CourseQuestionAnswer answerObj = new CourseQuestionAnswer();
                    answerObj.setKey(String.valueOf((char) i));
                    answerObj.setAnswer(answer);
                    answers.add(answerObj);
                }
                // Items keep letter order, because the loop walks A, B, C… and appends each one to
                // the list.
                question.setItems(answers);
            }
            return courseQuestions;
        }).compose(new OnOfflineErrorReturn<>(new LinkedList<>()));
    }

    private String[] getFields() {
        return new String[]{SquirrelCourseQuestionTypeField.id.name(),
                SquirrelCourseQuestionTypeField.squirrelCourseId.name(),
                SquirrelCourseQuestionTypeField.question.name(),
                SquirrelCourseQuestionTypeField.images.name(),
                SquirrelCourseQuestionTypeField.type.name(),
                SquirrelCourseQuestionTypeField.answer.name(),
                SquirrelCourseQuestionTypeField.answerAnalysis.name()};
    }


}
