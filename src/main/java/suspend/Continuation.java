package suspend;

public interface Continuation {
}
