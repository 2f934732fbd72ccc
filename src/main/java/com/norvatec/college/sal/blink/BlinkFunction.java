/*
 * Enumerates the function labels, from login and share to topic and follow-up screens. As with any
 * enum, valueOf accepts only the exact spelling shown, so "Login" would throw.
 */
package com.norvatec.college.sal.blink;

public enum  BlinkFunction {
    login, logout, modRelation, open, sendMessage,modSchedule,register,share,book,freeCall,
    topic, topicDiscussion, topicBanner, topicPublish, topicRecommend, topicExpertArea,
    topicExpert, profile, tab, dentistProfile, topicMessage, topicNotification, myPurse,
    cashingHelp, followUpTemplate, followUpTemplateList, followUp, followUpList, newFriend,
    groups, friendsInContact, friendsInClinic, friendSearch, addFriend, friend, group,
    dentistTopicList,feedback,praiseReward
}
