/*
 * Holds a TaskImpl as a Task of T in a final field.
 */
package task;

import impl.TaskImpl;

import core.Task;

public final class TaskHolder<T> {
    public final Task<T> task;

    public TaskHolder(TaskImpl task) {
        this.task = task;
    }
}
