package exception

import com.kakao.i.home.data.valueobject.CommonError

/**
 * A request about a room or thing that the server answered as invalid. error is the server's
 * explanation, with the title and message to show; it may be absent.
 */
class RoomError(val error: CommonError?) : RuntimeException(error?.message)
