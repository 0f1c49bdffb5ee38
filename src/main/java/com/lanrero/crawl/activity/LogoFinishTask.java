package com.lanrero.crawl.activity;

/**
 * This class defines a task which finishes the {@code LogoActivity} when run.
 */
final class LogoFinishTask implements Runnable
{
    private LogoActivity activity;

    LogoFinishTask(LogoActivity logoActivity)
    {
        activity = logoActivity;
    }

    @Override
    public final void run() {
        
        // Finishes the held LogoActivity on whichever thread runs this task.
        activity.finish();
    }
}
