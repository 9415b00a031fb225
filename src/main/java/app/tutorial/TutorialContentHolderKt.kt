package app.tutorial

/**
 * Created once when this file's class first loads, then shared by every caller.
 */
val tutorialPreviewContent: g2.a_2 = g2.b_2.c(-2016761041, TutorialPreviewLambda, false)
