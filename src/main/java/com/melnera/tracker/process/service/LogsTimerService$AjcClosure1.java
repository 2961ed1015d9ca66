/*
 * AspectJ around-closure for the advised checkingLocalLogs call: when the aspect proceeds, run
 * unpacks the saved state and executes the real method body.
 */
package com.melnera.tracker.process.service;

import com.melnera.tracker.process.file.AbstractLogFileManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogsTimerService$AjcClosure1 extends AroundClosure {
    public LogsTimerService$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The indices must match the state array built in checkingLocalLogs: service, log type,
        // file manager, join point; the result is null because the body is void.
        LogsTimerService.checkingLocalLogs_aroundBody0((LogsTimerService) this.state[0], (String) this.state[1],
                (AbstractLogFileManager) this.state[2],(JoinPoint) this.state[3]);
        return null;
    }
}
