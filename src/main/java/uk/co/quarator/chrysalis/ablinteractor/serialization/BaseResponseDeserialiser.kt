/*
 * Reads the entire reader into one string and hands it to AblDeserializers, which builds the
 * BaseResponse for the repository.
 */
package uk.co.quarator.chrysalis.ablinteractor.serialization

import java.io.IOException
import java.io.Reader

import uk.co.quarator.colca.Repository
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse

class BaseResponseDeserialiser : Repository.Deserialiser<BaseResponse> {
    /**
     * The whole stream is buffered before parsing, and read failures propagate as IOException.
     */
    @Throws(IOException::class)
    override fun extract(reader: Reader) = AblDeserializers.deserialize(reader.readText())
}
