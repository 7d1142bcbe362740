package request;

public interface Request extends com.bumptech.glide.request.Request {
}
