/*
 * Lets a group of intercepted calls run only when AnalysisInitialHelper.isUseAgentFollowState()
 * returns true; otherwise each interceptor returns a fixed fallback value instead of calling the
 * original. A single shared instance is created when the companion is initialized. aspectOf hands
 * out that instance, and hasAspect reports whether it exists.
 */
package com.android.app.aspect

import com.android.app.util.AnalysisInitialHelper

import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.ProceedingJoinPoint

class QiNiuSensitiveAspect {
    /**
     * The state check runs first. If it fails, or if joinPoint is null, the caller gets null
     * instead of the intercepted result.
     */
    fun interceptHostIp(joinPoint: ProceedingJoinPoint?): Any? {
        return if (AnalysisInitialHelper.isUseAgentFollowState() && joinPoint != null) joinPoint.proceed() else null
    }

    fun interceptLogTimerService(joinPoint: ProceedingJoinPoint?): Any? {
        return if (AnalysisInitialHelper.isUseAgentFollowState() && joinPoint != null) joinPoint.proceed() else null
    }

    fun interceptMobileDbm(joinPoint: ProceedingJoinPoint?): Any? {
        // The -1 fallback is returned before joinPoint is checked, so a false state gives -1 even
        // when joinPoint is null.
        if (!AnalysisInitialHelper.isUseAgentFollowState()) return -1
        return if (joinPoint == null) null else joinPoint.proceed()
    }

    fun interceptNetState(joinPoint: ProceedingJoinPoint?): Any? {
        // When the state is false the caller gets false; with a true state, null comes back only
        // when joinPoint is null.
        if (!AnalysisInitialHelper.isUseAgentFollowState()) return false
        return if (joinPoint == null) null else joinPoint.proceed()
    }

    fun interceptNetworkClz(joinPoint: ProceedingJoinPoint?): Any? {
        // Gives "none" when the state is false, the same as interceptNetworkType.
        if (!AnalysisInitialHelper.isUseAgentFollowState()) return "none"
        return if (joinPoint == null) null else joinPoint.proceed()
    }

    fun interceptNetworkType(joinPoint: ProceedingJoinPoint?): Any? {
        if (!AnalysisInitialHelper.isUseAgentFollowState()) return "none"
        return if (joinPoint == null) null else joinPoint.proceed()
    }

    companion object {
        /**
         * Set once by postClinit; it stays null only if that call threw.
         */
        private var perSingletonInstance: QiNiuSensitiveAspect? = null
        /**
         * Holds whatever postClinit threw, so aspectOf can pass it on as the cause of
         * NoAspectBoundException.
         */
        private var initFailureCause: Throwable? = null

        @JvmStatic
        fun aspectOf(): QiNiuSensitiveAspect {
            // Throws instead of returning null, so callers either get the single instance or learn
            // why it could not be created.
            val aspect = perSingletonInstance
            if (aspect == null) {
                throw NoAspectBoundException("com.android.app.aspect.QiNiuSensitiveAspect",
                    com.android.app.aspect.QiNiuSensitiveAspect.Companion.initFailureCause)
            }
            return aspect
        }

        @JvmStatic
        fun hasAspect(): Boolean {
            return perSingletonInstance != null
        }

        /**
         * Any Throwable from creating the instance is caught and stored. The class still loads,
         * but hasAspect then returns false and aspectOf throws.
         */
        init {
            try {
                com.android.app.aspect.QiNiuSensitiveAspect.Companion.postClinit()
            } catch (e: Throwable) {
                com.android.app.aspect.QiNiuSensitiveAspect.Companion.initFailureCause = e
            }
        }

        @JvmStatic
        private fun postClinit() {
            com.android.app.aspect.QiNiuSensitiveAspect.Companion.perSingletonInstance =
                QiNiuSensitiveAspect()
        }
    }
}
